/*
 * Carries an ALTER TABLE in one of two shapes. The first constructor builds it from an action. The
 * second builds it from a table plus a schema operation and reuses the first with a null action.
 */
package ZenvoDor;

/**
 * ALTER TABLE with its action and, for the changes of a table's schema, its operation.
 */
public class AlterTableStatement extends AlterStatement
{
    private final AlterAction action;
    private AlterOperation operation;

    /**
     * The constraint options and the three flags are not used by the dialect.
     */
    public AlterTableStatement(final AlterAction action, final SyntaxList<ConstraintOption> options, final boolean flag1, final boolean flag2, final boolean flag3) {
        this.action = action;
    }

    /**
     * Delegates with a null action, so getAction returns null here and only the operation
     * describes the change.
     */
    public AlterTableStatement(final TableName table, final AlterOperation operation) {
        this(null, new SyntaxList<ConstraintOption>(), false, false, false);
        this.setTable(table);
        this.operation = operation;
    }

    public AlterAction getAction() {
        return this.action;
    }

    public AlterOperation getOperation() {
        return this.operation;
    }
}
