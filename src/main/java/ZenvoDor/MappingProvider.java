/*
 * Implementations fill in the given ColumnMapping in place and may throw anything.
 */
package ZenvoDor;

/**
 * Sets the target columns of a mapping; it leaves them null to keep the source's order.
 */
public interface MappingProvider
{
    void resolve(ColumnMapping mapping) throws Exception;
}
