/*
 * Carries the Catalog, set once at construction, in a public field.
 */
package ZenvoDor;

public class SchemaContext
{
    public final Catalog catalog;

    public SchemaContext(final Catalog catalog) {
        this.catalog = catalog;
    }
}
