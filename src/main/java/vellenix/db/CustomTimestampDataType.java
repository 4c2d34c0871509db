package vellenix.db;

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

/**
 * dbunit data type for TIMESTAMP columns that accepts dates, timestamps, epoch milliseconds and
 * several string forms from flat XML datasets; the twin of CustomDateDataType.
 */
public class CustomTimestampDataType extends AbstractDataType {

	public CustomTimestampDataType() {
		super("TIMESTAMP", Types.TIMESTAMP, Timestamp.class, false);
	}

	@Override
	public Object typeCast(Object value) throws TypeCastException {
		if (value == null || value == ITable.NO_VALUE) {
			return null;
		}
		if (value instanceof Timestamp) {
			return value;
		}
		if (value instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) value).getTime());
		}
		if (value instanceof Long) {
			return new Timestamp(((Long) value).longValue());
		}
		if (value instanceof String) {
			String sValue = (String) value;

			// try format yyyy-mm-dd
			if (sValue.length() == 10) {
				try {
					return new Timestamp(java.sql.Date.valueOf(sValue).getTime());
				} catch (IllegalArgumentException e) {
				}
			}

			// try milliseconds format
			if (sValue.length() <= 14) {
				try {
					return new Timestamp(Long.parseLong(sValue));
				} catch (IllegalArgumentException e) {
				}
			}

			// try JDBC format yyyy-mm-dd hh:mm:ss[.f...]
			try {
				return Timestamp.valueOf(sValue);
			} catch (IllegalArgumentException e) {
			}

			final String[] ISO_PATTERNS = { "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm a", "yyyy-MM-dd'T'HH:mm:ss" };

			// try format ISO
			for (int i = 0; i < ISO_PATTERNS.length; i++) {
				try {
					return new Timestamp(new SimpleDateFormat(ISO_PATTERNS[i]).parse(sValue).getTime());
				} catch (ParseException pe) {
				}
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
		Timestamp value = resultSet.getTimestamp(column);
		if (value == null || resultSet.wasNull()) {
			return null;
		}
		return value;
	}

	@Override
	public void setSqlValue(Object value, int column, PreparedStatement statement) throws SQLException, TypeCastException {
		statement.setTimestamp(column, (Timestamp) typeCast(value));
	}

}
