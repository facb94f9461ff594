/*
 * Receives log messages as a numeric level, a source name and text.
 */
package ZenvoDor;

public interface Log
{
    void write(int level, String source, String message);
}
