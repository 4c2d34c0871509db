/*
 * Converts dataset values of several shapes into java.sql.Date for DbUnit. Columns are read back
 * as timestamps, and values are converted through typeCast before being written as dates.
 */
package vellenix.db;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.dbunit.dataset.ITable;
import org.dbunit.dataset.datatype.AbstractDataType;
import org.dbunit.dataset.datatype.TypeCastException;

public class CustomDateDataType extends AbstractDataType {

	public CustomDateDataType() {
		super("DATE", Types.DATE, Date.class, false);
	}

	@Override
	public Object typeCast(Object value) throws TypeCastException {
		// Null and DbUnit's no-value marker both become SQL null, so an absent dataset cell is
		// stored as null.
		if (value == null || value == ITable.NO_VALUE) {
			return null;
		}
		if (value instanceof Date) {
			return value;
		}
		if (value instanceof Timestamp) {
			return new Date(((Timestamp) value).getTime());
		}
		if (value instanceof Long) {
			return new Date((Long) value);
		}
		if (value instanceof String) {
			String sValue = (String) value;

			// try format yyyy-mm-dd
			if (sValue.length() == 10) {
				try {
					return Date.valueOf(sValue);
				} catch (IllegalArgumentException e) {
				}
			}

			// try milliseconds format
			if (sValue.length() <= 14) {
				try {
					return new Date(Long.parseLong(sValue));
				} catch (IllegalArgumentException e) {
				}
			}

			try {
				final String[] ISO_PATTERNS = { "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm a", "yyyy-MM-dd HH:mm:ss" };

				// try format ISO
				for (int i = 0; i < ISO_PATTERNS.length; i++) {
					SimpleDateFormat df = new SimpleDateFormat(ISO_PATTERNS[i]);
					try {
						return new Date(df.parse(sValue).getTime());
					} catch (ParseException pe) {
						pe.printStackTrace();
					}
				}
			} catch (IllegalArgumentException e) {
				throw new TypeCastException(value, this, e);
			}
		}

		throw new TypeCastException(value, this);
	}

	@Override
	public boolean isDateTime() {
		return true;
	}

	@Override
	public Object getSqlValue(int column, ResultSet resultSet) throws SQLException, TypeCastException {
		// Reading through getTimestamp keeps the time of day in the returned value.
		Timestamp value = resultSet.getTimestamp(column);
		if (value == null || resultSet.wasNull()) {
			return null;
		}
		return value;
	}

	@Override
	public void setSqlValue(Object value, int column, PreparedStatement statement) throws SQLException, TypeCastException {
		// Strings and longs from the dataset are converted by typeCast before they are bound.
		statement.setDate(column, (Date) typeCast(value));
	}

}
