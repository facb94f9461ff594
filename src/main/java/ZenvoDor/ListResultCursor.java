package ZenvoDor;

import java.util.List;

/**
 * A cursor over rows in a list; column indexes are positions in the columns given.
 */
public class ListResultCursor implements ResultCursor
{
    private final List<DataRow> rows;
    private final ColumnInfo[] columns;
    private int position = -1;

    public ListResultCursor(final SchemaContext context, final List<DataRow> rows, final ColumnInfo[] columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public boolean next() {
        return ++this.position < this.rows.size();
    }

    public int getColumnIndex(final String name) {
        for (int i = 0; i < this.columns.length; i++) {
            if (this.columns[i].getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public String getString(final int index) {
        return this.rows.get(this.position).getValue(this.columns[index].getName());
    }
}
