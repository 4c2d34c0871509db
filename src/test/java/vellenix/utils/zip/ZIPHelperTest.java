/*
 * Builds a small tree in a temporary folder, zips a folder, a file beside it and a path that was
 * never created, then reads the archive back in entry order.
 */
package vellenix.utils.zip;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The archive layout the image group download relies on: folders keep their relative path, a
 * file given directly goes in under its bare name.
 */
public class ZIPHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipsFoldersWithRelativeNamesAndFilesByName() throws Exception {
		File group = tmp.newFolder("src", "group");
		Files.write(new File(group, "a.jpg").toPath(), new byte[] { 1, 2, 3 });
		// The file sits beside the group folder, not inside it, so its entry name can only come
		// from its bare file name.
		File metadata = new File(group.getParentFile(), "metadata.txt");
		Files.write(metadata.toPath(), "x".getBytes());
		File zip = new File(tmp.getRoot(), "out.zip");

		// The file missing.txt is never written, and the expected names have no entry for it, so a
		// nonexistent path is skipped without failing the call.
		new ZIPHelper().createZip(zip, group, metadata, new File(group, "missing.txt"));

		List<String> names = new ArrayList<>();
		try (ZipFile zf = new ZipFile(zip)) {
			for (ZipEntry e : java.util.Collections.list(zf.entries())) {
				names.add(e.getName());
			}
			// getSize is the uncompressed size, so 3 matches the three bytes written.
			assertEquals(3, zf.getEntry("group/a.jpg").getSize());
		}
		assertEquals(java.util.Arrays.asList("group/", "group/a.jpg", "metadata.txt"), names);
	}
}
