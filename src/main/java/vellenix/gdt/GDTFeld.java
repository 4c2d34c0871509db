package vellenix.gdt;

/**
 * GDT field identifiers, each a four-character code written after the length field of a line.
 */
public enum GDTFeld {

	SATZART("8000"), // Satzart
	DATEILAENGE("8100"), // Satzlänge
	GDT_ID_EMPFAENGER("8315"), // Dienstkennung Empfänger
	GDT_ID_SENDER("8316"), // Dienstkennung Sender
	ZEICHENSATZ("9206"), // Kodierung
	GDT_VERSION("9218"), // GDT Version

	PATIENTENNUMMER("3000"), // Patientennummer
	PATIENT_NAMENSZUSATZ("3100"), // Namenszusatz
	PATIENT_NAME("3101"), // Nachname
	PATIENT_VORNAME("3102"), // Vorname
	PATIENT_GEBDATUM("3103"), // Geburtsdatum
	PATIENT_TITEL("3104"), // Akad. Titel
	PATIENT_WOHNORT("3106"), // Stadt
	PATIENT_STRASSE("3107"), // Strasse Hausnr
	PATIENT_GESCHLECHT("3110"), // Geschlecht

	BEHANDLLUNGSDATEN_TAG("6200"), // Tag der Untersuchung
	BEHANDLLUNGSDATEN_UHRZEIT("6201"), // Uhrzeit der Untersuchung
	BEHANDLLUNGSDATEN_KOMMENTAR("6227"), // Kommentar zur Untersuchung
	BEHANDLLUNGSDATEN_DATEI("6202"), // Dateinummer des Binärdokuments
	BEHANDLLUNGSDATEN_DATEIFORMAT("6203"), // Dateiformat der binary documents!!
	BEHANDLLUNGSDATEN_DATEIINHALT("6204"), // Dateinhalt im BASE64-Format (kodierter Binärstream)
	BEHANDLLUNGSDATEN_DATEILINK("6205"); // Link zur Datei

	private String field;

	private GDTFeld(String field) {
		this.field = field;
	}

	/**
	 * Returns null for an unknown code, so a row built from such a code has a null field.
	 */
	public static GDTFeld getFromString(String field) {
		for (GDTFeld f : values()) {
			if (f.getField().equals(field)) {
				return f;
			}
		}
		return null;
	}

	public String getField() {
		return field;
	}

}
