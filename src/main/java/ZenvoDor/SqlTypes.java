/*
 * Maps java.sql.Types codes to the class names JDBC uses for their values.
 */
package ZenvoDor;

import java.sql.Types;

public class SqlTypes
{
    /**
     * Returns the name of the Java class that holds values of the JDBC type.
     */
    public static String getClassName(final int type) {
        switch (type) {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return "java.lang.Integer";
            case Types.BIGINT: return "java.lang.Long";
            case Types.REAL: return "java.lang.Float";
            // JDBC FLOAT is double precision, so it maps to Double like DOUBLE, while REAL maps to
            // Float.
            case Types.FLOAT: case Types.DOUBLE: return "java.lang.Double";
            case Types.NUMERIC: case Types.DECIMAL: return "java.math.BigDecimal";
            case Types.BIT: case Types.BOOLEAN: return "java.lang.Boolean";
            case Types.DATE: return "java.sql.Date";
            case Types.TIME: return "java.sql.Time";
            case Types.TIMESTAMP: return "java.sql.Timestamp";
            // "[B" is the Class.getName form of byte[], which Class.forName accepts.
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return "[B";
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: return "java.lang.String";
            // Types not listed, such as CLOB or ARRAY, fall back to Object.
            default: return "java.lang.Object";
        }
    }
}
