/*
 * An AlterOperation tagged RENAME_TABLE; it holds only the new table name.
 */
package ZenvoDor;

public class RenameTableOperation extends AlterOperation
{
    private final TableName newTable;

    public RenameTableOperation(final TableName newTable) {
        super(AlterType.RENAME_TABLE);
        this.newTable = newTable;
    }

    public TableName getNewTable() {
        return this.newTable;
    }
}
