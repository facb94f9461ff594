/*
 * A process-wide switch, false by default, shared by every thread through a static field.
 */
package ZenvoDor;

public class CryptoSettings
{
    public static boolean allowShortKeys;
}
