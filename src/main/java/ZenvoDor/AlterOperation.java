/*
 * Holds the kind of schema change that an ALTER TABLE applies, fixed at construction.
 */
package ZenvoDor;

public class AlterOperation implements SchemaChange
{
    private final AlterType type;

    public AlterOperation(final AlterType type) {
        this.type = type;
    }

    public AlterType getType() {
        return this.type;
    }
}
