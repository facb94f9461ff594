/*
 * Carries a code string next to the message; SqlExceptions.wrap passes that code on as the
 * SQLState.
 */
package ZenvoDor;

/**
 * Error of a function or a provider, with a code beside its message.
 */
public class ProviderException extends Exception
{
    private final String code;

    public ProviderException(final String code, final String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
