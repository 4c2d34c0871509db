package vellenix.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import org.dbunit.dataset.datatype.AbstractDataType;
import org.dbunit.dataset.datatype.TypeCastException;

/**
 * dbunit data type for TIMESTAMP columns, the twin of CustomDateDataType: it accepts the same
 * values (dates, timestamps, epoch milliseconds, the same string forms) and keeps their time.
 */
public class CustomTimestampDataType extends AbstractDataType {

	/**
	 * Does the parsing, so this type and the date type accept exactly the same inputs.
	 */
	private final CustomDateDataType dateDataType = new CustomDateDataType();

	public CustomTimestampDataType() {
		super("TIMESTAMP", Types.TIMESTAMP, Timestamp.class, false);
	}

	@Override
	public Object typeCast(Object value) throws TypeCastException {
		// Returned as is; every other input goes through the date type.
		if (value instanceof Timestamp) {
			return value;
		}
		// the date type's java.sql.Date still carries the time of day it was parsed with
		Date date = (Date) dateDataType.typeCast(value);
		// Null stays null, and the date's milliseconds carry over unchanged, time of day included.
		return date == null ? null : new Timestamp(date.getTime());
	}

	@Override
	public boolean isDateTime() {
		return true;
	}

	@Override
	public Object getSqlValue(int column, ResultSet resultSet) throws SQLException, TypeCastException {
		// the date type reads a timestamp already
		return dateDataType.getSqlValue(column, resultSet);
	}

	@Override
	public void setSqlValue(Object value, int column, PreparedStatement statement) throws SQLException, TypeCastException {
		// typeCast runs first, so every form the date type accepts can be bound here.
		statement.setTimestamp(column, (Timestamp) typeCast(value));
	}

}
