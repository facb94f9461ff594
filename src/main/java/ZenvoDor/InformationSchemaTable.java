/*
 * Subclasses produce the rows of one information_schema table as a ResultCursor. They read schemas
 * from the catalog of the shared SchemaContext, using the column layout given at construction.
 */
package ZenvoDor;

/**
 * A table of information_schema, built from the catalog of its schema context.
 */
public abstract class InformationSchemaTable
{
    protected final SchemaContext schemaContext;
    protected final ColumnInfo[] columns;
    public Log log;
    public String tableName;

    public InformationSchemaTable(final SchemaContext schemaContext, final ColumnInfo[] columns) {
        this.schemaContext = schemaContext;
        this.columns = columns;
    }

    public Catalog getCatalog() {
        // Reads the context's catalog on every call, so it reflects whatever catalog the context
        // holds at that moment.
        return this.schemaContext.catalog;
    }

    public abstract ResultCursor buildResult() throws Exception;
}
