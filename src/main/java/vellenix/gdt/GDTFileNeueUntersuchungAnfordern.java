package vellenix.gdt;

import java.util.List;

/**
 * Record type NEUE_UNTERSUCHUNG_ANFORDERN (6302).
 */
public class GDTFileNeueUntersuchungAnfordern extends GDTFile {

	public GDTFileNeueUntersuchungAnfordern() {
		super(GDTSatzart.NEUE_UNTERSUCHUNG_ANFORDERN);
	}

	public GDTFileNeueUntersuchungAnfordern(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.NEUE_UNTERSUCHUNG_ANFORDERN, dataRows);
	}

}
