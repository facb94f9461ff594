/*
 * Holds one table name in a public final field.
 */
package ZenvoDor;

/**
 * A reference to a table by its name.
 */
public class TableReference
{
    public final String name;

    public TableReference(final String name) {
        this.name = name;
    }
}
