package ZenvoDor;

public class SqlTypes
{
    /**
     * Returns the name of the Java class that holds values of the JDBC type.
     */
    public static String getClassName(final int type) {
        switch (type) {
            case -6: case 5: case 4: return "java.lang.Integer";
            case -5: return "java.lang.Long";
            case 7: return "java.lang.Float";
            case 6: case 8: return "java.lang.Double";
            case 2: case 3: return "java.math.BigDecimal";
            case -7: case 16: return "java.lang.Boolean";
            case 91: return "java.sql.Date";
            case 92: return "java.sql.Time";
            case 93: return "java.sql.Timestamp";
            case -2: case -3: case -4: return "[B";
            case 1: case 12: case -1: case -15: case -9: case -16: return "java.lang.String";
            default: return "java.lang.Object";
        }
    }
}
