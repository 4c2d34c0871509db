/*
 * Fixes the record type to DATEN_UNTERSUCHUNG_UEBERMITTELN (6310); the no-argument form starts
 * with no rows, the list form wraps rows GDTInput parsed.
 */
package vellenix.gdt;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GDTFileDatenUntersuchungUebermitteln extends GDTFile {

	public GDTFileDatenUntersuchungUebermitteln() {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_UEBERMITTELN);
	}

	public GDTFileDatenUntersuchungUebermitteln(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_UEBERMITTELN, dataRows);
	}

}
