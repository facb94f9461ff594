/*
 * Both fields are public and final, fixed once at construction; nothing here validates them.
 */
package ZenvoDor;

/**
 * A schema of the catalog and the source that lists its objects.
 */
public class SchemaEntry
{
    public final String name;
    public final ViewSource source;

    public SchemaEntry(final String name, final ViewSource source) {
        this.name = name;
        this.source = source;
    }
}
