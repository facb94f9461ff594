/*
 * Implementations supply navigation and value access; the two defaults build name lookup and
 * string reading on top of getColumns and getValueByIndex.
 */
package ZenvoDor;

/**
 * A cursor over rows; column and row indexes are 0-based, and it starts before the first row.
 */
public interface ResultCursor
{
    void setListener(CursorListener listener);

    boolean isAfterLast() throws Exception;

    boolean isBeforeFirst() throws Exception;

    boolean isRowSelected(int index) throws Exception;

    void reset() throws Exception;

    ColumnInfo[] getColumns() throws Exception;

    Object getValueByIndex(int column) throws Exception;

    Object getValueAt(int column, int rowIndex) throws Exception;

    int getRowCount();

    int getColumnCount() throws Exception;

    /**
     * Moves to the next row; false when there is none.
     */
    boolean next();

    /**
     * Returns the index of the named column, -1 when there is none.
     */
    default int getColumnIndex(final String name) {
        try {
            final ColumnInfo[] columns = this.getColumns();
            // Case-insensitive and first match wins: with columns Id and Name, "name" gives 1.
            for (int i = 0; i < columns.length; ++i) {
                if (TextUtil.textEquals(name, columns[i].getName())) {
                    return i;
                }
            }
            return -1;
        }
        catch (Exception ex) {
            // Checked exceptions from the cursor become unchecked here, so callers of these
            // defaults need not declare them.
            throw new IllegalStateException(ex);
        }
    }

    default String getString(final int column) {
        try {
            final Object value = this.getValueByIndex(column);
            // A null value stays null rather than becoming the text "null".
            return value == null ? null : value.toString();
        }
        catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
