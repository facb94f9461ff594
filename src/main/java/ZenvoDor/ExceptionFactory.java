/*
 * Builds a DriverException whose message is the pattern formatted with the arguments by
 * MessageFormatter.
 */
package ZenvoDor;

public class ExceptionFactory
{
    public static DriverException create(final String code, final String pattern, final Object... args) {
        return new DriverException(code, MessageFormatter.format(pattern, args));
    }
}
