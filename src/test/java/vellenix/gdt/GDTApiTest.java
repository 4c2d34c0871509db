/*
 * Tests the writing and reading of GDT files through shares set in a config.xml stored under
 * CUBEOS. shares copies the demo config, turns GDT on and points its in and out paths at absolute
 * test folders, and removeConfig deletes that config after each test. A written file is checked as
 * exact text, then fed back through the in share to gdtInput, which must choose the file class
 * from the file's Satzart row.
 */
package vellenix.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import vellenix.ApiTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class GDTApiTest extends ApiTest {

	/**
	 * These are absolute paths because the config replaces its relative paths gdt/in and gdt/out
	 * with them.
	 */
	private static final File IN = new File(CUBEOS, "gdt/in").getAbsoluteFile(), OUT = new File(CUBEOS, "gdt/out").getAbsoluteFile();
	private static final File CONFIG = new File(CUBEOS, "config/config.xml");

	@Autowired
	private ApplicationContext context;

	@Autowired
	private GDTInput gdtInput;

	/**
	 * Stores a CubeOS config whose GDT shares point into the test folder.
	 */
	private void shares(boolean bOutActive) throws Exception {
		IN.mkdirs();
		OUT.mkdirs();
		// Each replace must match the demo file's exact newline and indentation; if the demo file
		// is reformatted, nothing is replaced and the shares stay inactive without any error.
		String config = FileUtils.readFileToString(new File("src/main/resources/vellenix/cubeconfig/democonfig.xml"), StandardCharsets.UTF_8)
				.replace("<active>false</active>\n        <GDTin>", "<active>true</active>\n        <GDTin>")
				.replace("<active>false</active>\n            <path>gdt/in", "<active>true</active>\n            <path>" + IN)
				.replace("<active>false</active>\n            <path>gdt/out", "<active>" + bOutActive + "</active>\n            <path>" + OUT);
		FileUtils.writeStringToFile(CONFIG, config, StandardCharsets.UTF_8);
	}

	@After
	public void removeConfig() {
		CONFIG.delete();
	}

	private void received(String content) throws Exception {
		// Uses the platform charset, the same one the written file is read with, so non-ASCII
		// names survive the round trip.
		FileUtils.writeStringToFile(new File(IN, "CUBEIN.GDT"), content, Charset.defaultCharset());
	}

	@Test
	public void writtenFileLandsInTheOutShareAndParsesBackAsItsSatzart() throws Exception {
		shares(true);
		GDTFile file = context.getBean(GDTFileStammdatenUebermitteln.class);
		file.addRow(GDTFeld.SATZART.getField(), GDTSatzart.STAMMDATEN_UEBERMITTELN.getKennung());
		file.addRow(GDTFeld.PATIENTENNUMMER.getField(), "1001");
		file.addRow(GDTFeld.PATIENT_NAME.getField(), "Müller");
		// A null value still produces a line, which parses back as an empty string.
		file.addRow(GDTFeld.PATIENT_GEBDATUM.getField(), null);
		file.write();

		String written = FileUtils.readFileToString(new File(OUT, "CUBEOUT.GDT"), Charset.defaultCharset());
		// Every row ends with CRLF, including the last one.
		assertEquals("01380006301\r\n01330001001\r\n0153101Müller\r\n0093103\r\n", written);

		received(written);
		GDTFile parsed = gdtInput.parseGDTFile();
		assertTrue(parsed instanceof GDTFileStammdatenUebermitteln);
		// All four rows that were added come back, in the same order.
		assertEquals(4, parsed.getDataRows().size());
		assertEquals(GDTFeld.PATIENT_NAME, parsed.getDataRows().get(2).getField());
		assertEquals("Müller", parsed.getDataRows().get(2).getValue());
		assertEquals("", parsed.getDataRows().get(3).getValue());
	}

	@Test
	public void withTheOutShareOffTheFileGoesToStandardOutput() throws Exception {
		shares(false);
		new File(OUT, "CUBEOUT.GDT").delete();
		GDTFile file = context.getBean(GDTFileNeueUntersuchungAnfordern.class);
		file.addRow(GDTFeld.SATZART.getField(), GDTSatzart.NEUE_UNTERSUCHUNG_ANFORDERN.getKennung());
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// With the out share inactive, the file text is printed instead; System.out is swapped for
		// a buffer and restored in finally, so later output is unaffected.
		System.setOut(new PrintStream(captured, true));
		try {
			file.write();
		} finally {
			System.setOut(out);
		}
		assertEquals("01380006302\r\n", captured.toString());
		// The file was deleted beforehand, so this proves that nothing was written to the share.
		assertFalse(new File(OUT, "CUBEOUT.GDT").exists());
	}

	@Test
	public void aFileWithoutAKnownSatzartIsRefused() throws Exception {
		shares(true);
		// Both contents must make parseGDTFile throw, and any exception counts as a refusal.
		for (String content : new String[] { "01330001001\r\n", "01380009999\r\n" }) {
			received(content);
			try {
				gdtInput.parseGDTFile();
				fail(content);
			} catch (Exception expected) {
			}
		}
		received("01380006311\r\n");
		assertTrue(gdtInput.parseGDTFile() instanceof GDTFileDatenUntersuchungAnzeigen);
	}
}
