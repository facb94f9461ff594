/*
 * An empty type, used as the element type of constraint option lists in AlterTableStatement.
 */
package ZenvoDor;

public class ConstraintOption
{
}
