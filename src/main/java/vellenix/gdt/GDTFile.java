/*
 * Holds one GDT record as an ordered list of field/content rows, tagged with its record type
 * (Satzart); each subclass fixes the type. write hands the whole object to the injected GDTOutput,
 * which serialises the rows in list order.
 */
package vellenix.gdt;

import vellenix.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public abstract class GDTFile {

	@Autowired
	private GDTOutput gdtOutput;

	private GDTSatzart satzart;
	private List<GDTSingleDataRow> listDataRows;

	public GDTFile(GDTSatzart satzart) {
		this(satzart, new ArrayList<GDTSingleDataRow>());
	}

	public GDTFile(GDTSatzart satzart, List<GDTSingleDataRow> dataRows) {
		this.satzart = satzart;
		this.listDataRows = dataRows;
	}

	public GDTSatzart getSatzart() {
		return satzart;
	}

	/**
	 * Returns the list held by this file, so rows a caller adds show up when the file is written.
	 */
	public List<GDTSingleDataRow> getDataRows() {
		return listDataRows;
	}

	public void addRow(String field, String content) {
		addRow(new GDTSingleDataRow(field, content));
	}

	public void addRow(GDTSingleDataRow row) {
		listDataRows.add(row);
	}

	/**
	 * gdtOutput is field-injected, so this needs an instance the Spring context created.
	 */
	public void write() throws Exception {
		gdtOutput.writeGDTFile(this);
	}

	/**
	 * One line of a GDT file: field and content; it needs no enclosing file, so parsed rows can be
	 * handed to the file they make up.
	 */
	public static class GDTSingleDataRow {

		private final GDTFeld field;
		private final String value;

		/**
		 * A code that GDTFeld does not list gives a row whose field is null.
		 */
		public GDTSingleDataRow(String field, String value) {
			this(GDTFeld.getFromString(field), value);
		}

		public GDTSingleDataRow(GDTFeld field, String value) {
			this.field = field;
			this.value = value;
		}

		public GDTFeld getField() {
			return field;
		}

		public String getFieldAsString() {
			return field.getField();
		}

		public String getValue() {
			return TextHelper.checkNullEmptyString(value);
		}

	}

}
