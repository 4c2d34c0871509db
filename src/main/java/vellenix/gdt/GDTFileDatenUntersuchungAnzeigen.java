/*
 * Fixes the record type to DATEN_UNTERSUCHUNG_ANZEIGEN (6311); the no-argument form starts empty,
 * the list form wraps rows GDTInput parsed.
 */
package vellenix.gdt;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GDTFileDatenUntersuchungAnzeigen extends GDTFile {

	public GDTFileDatenUntersuchungAnzeigen() {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_ANZEIGEN);
	}

	public GDTFileDatenUntersuchungAnzeigen(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.DATEN_UNTERSUCHUNG_ANZEIGEN, dataRows);
	}

}
