/*
 * Subclasses turn statement objects such as AlterStatement and ColumnDefinition into SQL text.
 * They also supply the quoting rules and string escaping that the generated SQL relies on.
 */
package ZenvoDor;

/**
 * The SQL pieces that a dialect builds for DDL statements.
 */
public abstract class BaseDialect
{
    public abstract String buildRenameTable(AlterStatement alter) throws Exception;

    public abstract String buildColumnDefinition(ColumnDefinition cln) throws Exception;

    /**
     * Returns null: the dialect defines no primary key of its own.
     */
    public String buildPrimaryKey(ColumnList<ColumnDefinition> cols) throws Exception {
        return null;
    }

    public abstract String buildAlterColumn(SchemaChange alter) throws Exception;

    public abstract String escapeString(String str, String leftQuote, String rightQuote);

    public abstract QuoteConfig getQuoteConfig();
}
