/*
 * Declares no methods; it serves only as a type for metadata listeners.
 */
package ZenvoDor;

public interface MetadataListener
{
}
