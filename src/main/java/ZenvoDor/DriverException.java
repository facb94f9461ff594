/*
 * A provider error carrying a code string and a message, as thrown by HttpOperation and
 * ExceptionFactory.
 */
package ZenvoDor;

public class DriverException extends ProviderException
{
    public DriverException(final String code, final String message) {
        super(code, message);
    }
}
