/*
 * Pairs a java.sql.Types code with a format string; both fields are public and can change after
 * construction.
 */
package ZenvoDor;

/**
 * The JDBC data type and format of a result cell.
 */
public class CellConfig
{
    public int dataType;
    public String format;

    public CellConfig(final int dataType, final String format) {
        this.dataType = dataType;
        this.format = format;
    }
}
