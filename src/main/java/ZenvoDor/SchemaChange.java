package ZenvoDor;

/**
 * A change of a table's schema.
 */
public interface SchemaChange
{
}
