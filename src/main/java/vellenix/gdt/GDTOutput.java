/*
 * Serialises a GDTFile row by row into one string: the three-digit line length, the four-digit
 * field code, the content and CRLF. It writes the result to CUBEOUT.GDT on the output share or,
 * when no share is active, to standard output.
 */
package vellenix.gdt;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;

import org.springframework.stereotype.Component;

@Component
public class GDTOutput extends GDTBase {

	public void writeGDTFile(GDTFile file) throws Exception {
		StringWriter sw = new StringWriter();
		for (GDTFile.GDTSingleDataRow dataRow : file.getDataRows()) {
			writeLine(sw, dataRow);
		}

		String sOutputPath = getOutputPath();
		if (sOutputPath == null) {
			System.out.print(sw);
		} else {
			try (FileWriter fw = new FileWriter(sOutputPath + File.separator + "CUBEOUT.GDT")) {
				fw.write(sw.toString());
			}
		}
	}

	private void writeLine(StringWriter sw, GDTFile.GDTSingleDataRow rowData) {
		sw.write(getLineLength(rowData));
		sw.write(rowData.getFieldAsString());
		sw.write(rowData.getValue());
		sw.write("\r\n");
	}

	private String getLineLength(GDTFile.GDTSingleDataRow rowData) {
		int length = FIELD_DATASETLENGTH_LENGTH;
		length += rowData.getFieldAsString().length();
		length += rowData.getValue().length();
		length += 2; // CRLF

		// Field 8000 with content 6310 gives 3 + 4 + 4 + 2 = 13, padded to 013. Anything above 999
		// cannot fit three digits.
		if (length > MAX_DATASETLENGTH_LENGTH) {
			throw new Error("Dataset too long");
		}

		String sLength = String.valueOf(length);
		while (sLength.length() < FIELD_DATASETLENGTH_LENGTH) {
			sLength = '0' + sLength;
		}

		return sLength;
	}

}
