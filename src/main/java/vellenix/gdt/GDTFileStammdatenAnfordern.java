package vellenix.gdt;

import java.util.List;

/**
 * Record type STAMMDATEN_ANFORDERN (6300).
 */
public class GDTFileStammdatenAnfordern extends GDTFile {

	public GDTFileStammdatenAnfordern() {
		super(GDTSatzart.STAMMDATEN_ANFORDERN);
	}

	public GDTFileStammdatenAnfordern(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.STAMMDATEN_ANFORDERN, dataRows);
	}

}
