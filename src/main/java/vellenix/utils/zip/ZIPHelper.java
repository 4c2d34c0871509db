/*
 * Writes files and whole directory trees into one ZIP archive at maximum compression. Both public
 * overloads end in the List version. That version names each entry relative to its source's parent
 * folder, then recurses through directories, adding a folder entry and then each child.
 */
package vellenix.utils.zip;

import vellenix.utils.StreamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.stereotype.Component;

@Component
public class ZIPHelper
{
    public void createZip(File fZip, File ... fSources) throws Exception
    {
        // With null or no sources, this returns without creating the ZIP file at all.
        if (fSources != null && fSources.length > 0)
        {
            createZip(fZip, Arrays.asList(fSources));
        }
    }

    public void createZip(File fZip, List<File> lstSources) throws Exception
    {
        try(ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fZip)))
        {
            zos.setLevel(Deflater.BEST_COMPRESSION);
            for (File f : lstSources)
            {
                // Missing sources are skipped silently, so the archive may end up with no entries.
                if(!f.exists())
                {
                    continue;
                }
                // Using the parent as the base makes entry names start with the source's own name.
                // For example, the directory /data/reports has base /data, so its entry is
                // "reports/".
                zipFile(f, zos, f.getParentFile().getAbsolutePath());
            }
        }
    }

    private void zipFile(File fSource, ZipOutputStream zos, String sRelativePath) throws Exception
    {
        if(fSource.isDirectory())
        {
            // For base /data, the directory /data/reports/2020 becomes "reports/2020/".
            // Backslashes become '/' because ZIP entry names use forward slashes.
            String sEntryName = sRelativePath != null && !fSource.getAbsolutePath().equals(sRelativePath) ? fSource.getAbsolutePath().substring(sRelativePath.length() + 1).replace('\\', '/') : fSource.getName();
            if (!sEntryName.endsWith("/"))
            {
                sEntryName += "/";
            }

            zos.putNextEntry(new ZipEntry(sEntryName));
            zos.closeEntry();

            for(File file : fSource.listFiles())
            {
                if(file.isDirectory())
                {
                    // The recursion passes the same base down, so nested entries keep their full
                    // path below the top source.
                    zipFile(file, zos, sRelativePath);
                }
                else
                {
                    addZipEntry(file, zos, sRelativePath);
                }
            }
        }
        else
        {
            // A top-level plain file is stored under its bare file name.
            addZipEntry(fSource, zos, null);
        }
    }

    private void addZipEntry(File file, ZipOutputStream zos, String sRelativePath) throws IOException
    {
        String sEntryName = sRelativePath == null ? file.getName() : file.getAbsolutePath().substring(sRelativePath.length() + 1).replace('\\', '/');
        ZipEntry ze = new ZipEntry(sEntryName);
        // File.lastModified returns 0 when the time is unknown, so only positive times are copied
        // to the entry.
        if(file.lastModified() > 0)
        {
            ze.setTime(file.lastModified());
        }
        zos.putNextEntry(ze);
        StreamHelper.transfer(new FileInputStream(file), zos);
        zos.closeEntry();
    }
}
