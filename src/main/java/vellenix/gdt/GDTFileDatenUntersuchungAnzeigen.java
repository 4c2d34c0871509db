package vellenix.gdt;

import java.util.List;

/**
 * Record type DATEN_UNTERSUCHUNG_ANZEIGEN (6311).
 */
public class GDTFileDatenUntersuchungAnzeigen extends GDTFile {

	public GDTFileDatenUntersuchungAnzeigen() {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_ANZEIGEN);
	}

	public GDTFileDatenUntersuchungAnzeigen(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_ANZEIGEN, dataRows);
	}

}
