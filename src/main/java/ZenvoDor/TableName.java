/*
 * Keeps name parts in given order; getName needs at least one part: ("cat","dbo","Orders") gives
 * Orders.
 */
package ZenvoDor;

/**
 * A table's name in parts, such as catalog, schema and table; the last part is the table's own.
 */
public class TableName
{
    private final String[] parts;

    public TableName(final String... parts) {
        this.parts = parts;
    }

    public String[] getParts() {
        return this.parts;
    }

    public String getName() {
        return this.parts[this.parts.length - 1];
    }
}
