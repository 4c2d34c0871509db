/*
 * Fixes the record type to STAMMDATEN_UEBERMITTELN (6301); the no-argument form starts empty, the
 * list form wraps rows GDTInput parsed.
 */
package vellenix.gdt;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GDTFileStammdatenUebermitteln extends GDTFile {

	public GDTFileStammdatenUebermitteln() {
		super(GDTSatzart.STAMMDATEN_UEBERMITTELN);
	}

	public GDTFileStammdatenUebermitteln(List<GDTSingleDataRow> dataRows) {
		super(GDTSatzart.STAMMDATEN_UEBERMITTELN, dataRows);
	}

}
