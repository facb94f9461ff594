/*
 * Keeps named tables in a map: fill stores a column array and row list under a name, replacing any
 * earlier table of that name, and query wraps them in a new ListResultCursor.
 */
package ZenvoDor;

import java.util.HashMap;
import java.util.List;

/**
 * Tables held in memory, such as the #TEMP tables a caller fills.
 */
public class LocalStore
{
    private record Table(ColumnInfo[] columns, List<DataRow> rows)
    {
    }

    private final HashMap<String, Table> tables = new HashMap<String, Table>();

    public void fill(final String name, final ColumnInfo[] columns, final List<DataRow> rows) {
        this.tables.put(name, new Table(columns, rows));
    }

    public ResultCursor query(final TableName name) throws DriverException {
        // Only the last name part is matched, case-sensitively, so catalog and schema parts play
        // no part.
        final Table table = this.tables.get(name.getName());
        if (table == null) {
            throw ExceptionFactory.create("LocalStore", "No table {0}", name.getName());
        }
        return new ListResultCursor(null, table.rows(), table.columns());
    }
}
