/*
 * Adapts any Exception to a DriverException, with a message from TextUtil.describe, and links the
 * original exception as its cause.
 */
package ZenvoDor;

/**
 * A driver error that carries the exception it was raised for.
 */
public class WrappedException extends DriverException
{
    public WrappedException(final Exception cause) {
        super("", TextUtil.describe(cause));
        this.initCause(cause);
    }
}
