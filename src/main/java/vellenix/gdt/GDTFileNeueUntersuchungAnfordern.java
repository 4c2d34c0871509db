/*
 * Fixes the record type to NEUE_UNTERSUCHUNG_ANFORDERN (6302); the no-argument form starts empty,
 * the list form wraps rows GDTInput parsed.
 */
package vellenix.gdt;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GDTFileNeueUntersuchungAnfordern extends GDTFile {

	public GDTFileNeueUntersuchungAnfordern() {
		super(GDTSatzart.NEUE_UNTERSUCHUNG_ANFORDERN);
	}

	public GDTFileNeueUntersuchungAnfordern(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.NEUE_UNTERSUCHUNG_ANFORDERN, dataRows);
	}

}
