/*
 * Declares no methods; it serves only as a type for query contexts.
 */
package ZenvoDor;

public interface QueryContext
{
}
