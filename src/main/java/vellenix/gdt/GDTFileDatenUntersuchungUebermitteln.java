package vellenix.gdt;

import java.util.List;

/**
 * Record type DATEN_UNTERSUCHUNG_UEBERMITTELN (6310).
 */
public class GDTFileDatenUntersuchungUebermitteln extends GDTFile {

	public GDTFileDatenUntersuchungUebermitteln() {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_UEBERMITTELN);
	}

	public GDTFileDatenUntersuchungUebermitteln(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_UEBERMITTELN, dataRows);
	}

}
