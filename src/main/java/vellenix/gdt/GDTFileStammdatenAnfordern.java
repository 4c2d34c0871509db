/*
 * Fixes the record type to STAMMDATEN_ANFORDERN (6300); the no-argument form starts empty, the
 * list form wraps rows GDTInput parsed.
 */
package vellenix.gdt;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GDTFileStammdatenAnfordern extends GDTFile {

	public GDTFileStammdatenAnfordern() {
		super(GDTSatzart.STAMMDATEN_ANFORDERN);
	}

	public GDTFileStammdatenAnfordern(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.STAMMDATEN_ANFORDERN, dataRows);
	}

}
