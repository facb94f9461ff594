/*
 * Holds the parts of a parsed ADD FOREIGN KEY alteration: the local columns, the referenced table
 * and the referenced columns. Callers read them back through getters, and the base statement
 * carries the fixed action.
 */
package ZenvoDor;

public class AddForeignKeyStatement extends AlterTableStatement
{
    private final TableName referencedTable;
    private final SyntaxList<Identifier> sourceColumns;
    private final SyntaxList<Identifier> referencedColumns;
    
    public AddForeignKeyStatement(final SyntaxList<Identifier> sourceColumns, final TableName referencedTable, final SyntaxList<Identifier> referencedColumns) {
        // The action is fixed to ADD_FOREIGN_KEY, with an empty constraint-option list and all
        // three base flags false, so only the three fields below vary.
        super(AlterAction.ADD_FOREIGN_KEY, new SyntaxList<ConstraintOption>(), false, false, false);
        this.sourceColumns = sourceColumns;
        this.referencedTable = referencedTable;
        this.referencedColumns = referencedColumns;
    }
    
    public SyntaxList<Identifier> getSourceColumns() {
        return this.sourceColumns;
    }
    
    public TableName getReferencedTable() {
        return this.referencedTable;
    }
    
    public SyntaxList<Identifier> getReferencedColumns() {
        return this.referencedColumns;
    }
}
