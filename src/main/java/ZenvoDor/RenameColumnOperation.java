/*
 * An AlterOperation tagged RENAME_COLUMN carrying the current and the new column identifiers, both
 * fixed at construction.
 */
package ZenvoDor;

public class RenameColumnOperation extends AlterOperation
{
    private final Identifier oldColumn;
    private final Identifier newColumn;

    public RenameColumnOperation(final Identifier oldColumn, final Identifier newColumn) {
        super(AlterType.RENAME_COLUMN);
        this.oldColumn = oldColumn;
        this.newColumn = newColumn;
    }

    public Identifier getOldColumn() {
        return this.oldColumn;
    }

    public Identifier getNewColumn() {
        return this.newColumn;
    }
}
