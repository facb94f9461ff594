/*
 * The kinds of schema change an AlterOperation can carry: renaming a table or a column.
 */
package ZenvoDor;

public enum AlterType
{
    RENAME_TABLE,
    RENAME_COLUMN
}
