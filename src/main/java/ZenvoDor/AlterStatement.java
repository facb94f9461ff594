/*
 * Keeps the target table of an ALTER statement; subclasses add what is changed.
 */
package ZenvoDor;

/**
 * An ALTER statement on a table.
 */
public class AlterStatement
{
    private TableName table;

    public TableName getTable() {
        return this.table;
    }

    public void setTable(final TableName table) {
        this.table = table;
    }
}
