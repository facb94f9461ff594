/*
 * create passes code, message and arguments straight to ExceptionFactory; localize returns the
 * message unchanged.
 */
package ZenvoDor;

/**
 * Errors of the SQL and script functions.
 */
public class SqlErrors
{
    public static ProviderException create(final String code, final String message, final Object[] args) {
        return ExceptionFactory.create(code, message, args);
    }

    /**
     * Messages are kept in English only.
     */
    public static String localize(final String message) {
        return message;
    }
}
