/*
 * Resolves row sources for a query context, either by position and name or from a table reference.
 */
package ZenvoDor;

public interface RowSourceFactory
{
    public RowSource resolveNamedSource(final QueryContext context, final int index, final String name) throws Exception;
    public RowSource resolveReferencedSource(final QueryContext context, final TableReference reference) throws Exception;
}
