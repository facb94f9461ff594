/*
 * Pairs a table reference with its source columns. targetColumns is null until assigned, since the
 * constructor sets only the table and the sources.
 */
package ZenvoDor;

/**
 * A table's source columns and, once resolved, the columns they are shown as.
 */
public class ColumnMapping
{
    public final TableReference table;
    public final ColumnInfo[] sourceColumns;
    public ColumnInfo[] targetColumns;

    public ColumnMapping(final TableReference table, final ColumnInfo[] sourceColumns) {
        this.table = table;
        this.sourceColumns = sourceColumns;
    }
}
