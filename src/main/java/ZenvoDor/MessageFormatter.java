/*
 * Delegates to MessageFormat: ("No table {0}", "t") gives "No table t".
 */
package ZenvoDor;

import java.text.MessageFormat;

public class MessageFormatter
{
    public static String format(final String pattern, final Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
