/*
 * A marker interface with no methods, for listeners of a cursor.
 */
package ZenvoDor;

public interface CursorListener
{
}
