package vellenix.gdt;

import java.util.List;

/**
 * Record type STAMMDATEN_UEBERMITTELN (6301).
 */
public class GDTFileStammdatenUebermitteln extends GDTFile {

	public GDTFileStammdatenUebermitteln() {
		super(GDTSatzart.STAMMDATEN_UEBERMITTELN);
	}

	public GDTFileStammdatenUebermitteln(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.STAMMDATEN_UEBERMITTELN, dataRows);
	}

}
