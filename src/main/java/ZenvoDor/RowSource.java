/*
 * Declares no methods; it serves only as a type for row sources.
 */
package ZenvoDor;

public interface RowSource
{
}
