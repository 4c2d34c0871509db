/*
 * Makes DbUnit use the custom date and timestamp converters for SQL DATE and TIMESTAMP columns;
 * every other type is resolved by the PostgreSQL factory it extends.
 */
package vellenix.db;

import java.sql.Types;

import org.dbunit.dataset.datatype.DataType;
import org.dbunit.dataset.datatype.DataTypeException;
import org.dbunit.ext.postgresql.PostgresqlDataTypeFactory;

public class CustomDataTypeFactory extends PostgresqlDataTypeFactory {

	@Override
	public DataType createDataType(int sqlType, String sqlTypeName) throws DataTypeException {
		if (sqlType == Types.TIMESTAMP) {
			return new CustomTimestampDataType();
		}
		if (sqlType == Types.DATE) {
			return new CustomDateDataType();
		}
		return super.createDataType(sqlType, sqlTypeName);
	}

}
