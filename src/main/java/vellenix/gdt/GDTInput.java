/*
 * Reads the incoming GDT file from the configured input share and turns it into the matching
 * GDTFile subclass. parseRows splits each line into a field code and its content. parseGDTFile
 * uses the first Satzart row to pick the record type. It then asks the Spring context for a new
 * bean of that subclass, built from the parsed rows.
 */
package vellenix.gdt;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class GDTInput extends GDTBase {

	@Autowired
	private ApplicationContext context;

	public GDTFile parseGDTFile() throws Exception {
		List<GDTFile.GDTSingleDataRow> listDataRows = parseRows();

		GDTSatzart satzart = null;
		for (GDTFile.GDTSingleDataRow row : listDataRows) {
			// Only the first Satzart row counts; any later one is ignored.
			if (row.getField() == GDTFeld.SATZART) {
				satzart = GDTSatzart.fromString(row.getValue());
				break;
			}
		}

		// A file with no Satzart row, or with a code that GDTSatzart does not list, ends here as a
		// plain Exception.
		if (satzart == null) {
			throw new Exception();
		}

		switch (satzart) {
		case STAMMDATEN_ANFORDERN: {
			// getBean with an argument calls the list constructor, and prototype scope gives a new
			// instance on every call.
			return context.getBean(GDTFileStammdatenAnfordern.class, listDataRows);
		}
		case STAMMDATEN_UEBERMITTELN: {
			return context.getBean(GDTFileStammdatenUebermitteln.class, listDataRows);
		}
		case NEUE_UNTERSUCHUNG_ANFORDERN: {
			return context.getBean(GDTFileNeueUntersuchungAnfordern.class, listDataRows);
		}
		case DATEN_UNTERSUCHUNG_UEBERMITTELN: {
			return context.getBean(GDTFileDatenUntersuchungUebermitteln.class, listDataRows);
		}
		case DATEN_UNTERSUCHUNG_ANZEIGEN: {
			return context.getBean(GDTFileDatenUntersuchungAnzeigen.class, listDataRows);
		}
		default:
			throw new Exception();
		}
	}

	/**
	 * Reads CUBEIN.GDT from the GDTin share, the counterpart of the CUBEOUT.GDT that GDTOutput
	 * writes, and splits each line into its length, field and content.
	 */
	private List<GDTFile.GDTSingleDataRow> parseRows() throws Exception {
		List<GDTFile.GDTSingleDataRow> listDataRows = new ArrayList<>();
		// 3 byte length, 4 byte field id, then the content; the CRLF is already cut off
		int nContentStart = FIELD_DATASETLENGTH_LENGTH + 4;
		for (String sLine : Files.readAllLines(Paths.get(getInputPath(), "CUBEIN.GDT"), Charset.defaultCharset())) {
			// A line "0138000" + "6310" splits into field 8000 and content 6310. A line shorter
			// than seven characters makes substring throw.
			listDataRows.add(new GDTFile.GDTSingleDataRow(sLine.substring(FIELD_DATASETLENGTH_LENGTH, nContentStart), sLine.substring(nContentStart)));
		}
		return listDataRows;
	}

}
