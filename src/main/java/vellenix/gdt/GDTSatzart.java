/*
 * Lists the five GDT record types with their four-digit codes. fromString maps a code back and
 * returns null for any code not listed, which GDTInput rejects.
 */
package vellenix.gdt;

public enum GDTSatzart {

	STAMMDATEN_ANFORDERN("6300"),
	STAMMDATEN_UEBERMITTELN("6301"),
	NEUE_UNTERSUCHUNG_ANFORDERN("6302"),
	DATEN_UNTERSUCHUNG_UEBERMITTELN("6310"),
	DATEN_UNTERSUCHUNG_ANZEIGEN("6311");

	private String kennung;

	private GDTSatzart(String kennung) {
		this.kennung = kennung;
	}

	public static GDTSatzart fromString(String kennung) {
		for (GDTSatzart s : values()) {
			if (s.getKennung().equals(kennung)) {
				return s;
			}
		}
		return null;
	}

	public String getKennung() {
		return kennung;
	}

}
