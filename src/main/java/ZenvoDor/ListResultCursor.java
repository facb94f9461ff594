/*
 * Walks a row list with one position index that starts at -1, moves forward in next and returns to
 * -1 in reset. Values are looked up in the current row by column name, so the row's own order need
 * not match the columns array.
 */
package ZenvoDor;

import java.util.List;

/**
 * A cursor over rows held in a list, whose values are found by the columns' names.
 */
public class ListResultCursor implements ResultCursor
{
    private final List<DataRow> rows;
    private final ColumnInfo[] columns;
    /**
     * -1 means before the first row; rows.size() means after the last.
     */
    private int position = -1;

    public ListResultCursor(final SchemaContext schemaContext, final List<DataRow> rows, final ColumnInfo[] columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public void setListener(final CursorListener listener) {
    }

    @Override
    public boolean isAfterLast() {
        return this.position >= this.rows.size();
    }

    @Override
    public boolean isBeforeFirst() {
        return this.position < 0;
    }

    @Override
    public boolean isRowSelected(final int index) {
        return index == this.position;
    }

    @Override
    public void reset() {
        this.position = -1;
    }

    @Override
    public ColumnInfo[] getColumns() {
        return this.columns;
    }

    @Override
    public Object getValueByIndex(final int column) {
        // Valid only after next has returned true; before that the position is -1 and the list
        // lookup throws.
        return this.getValueAt(column, this.position);
    }

    @Override
    public Object getValueAt(final int column, final int rowIndex) {
        return this.rows.get(rowIndex).getValue(this.columns[column].getName());
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return this.columns.length;
    }

    @Override
    public boolean next() {
        // With two rows, next moves -1 to 0 and then 1, returning true, then to 2, returning
        // false; further calls stay at 2.
        if (this.position < this.rows.size()) {
            ++this.position;
        }
        return this.position < this.rows.size();
    }
}
