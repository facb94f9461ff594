/*
 * Turns provider errors into SQLException: a ProviderException's code becomes the SQLState, while
 * any other exception keeps only its message and cause.
 */
package ZenvoDor;

import java.sql.SQLException;

public class SqlExceptions
{
    public static SQLException wrap(final ProviderException ex) {
        return new SQLException(ex.getMessage(), ex.getCode(), ex);
    }

    public static SQLException wrapException(final Exception ex) {
        return ex instanceof ProviderException ? wrap((ProviderException)ex) : new SQLException(ex.getMessage(), ex);
    }

    public static SQLException create(final String message) {
        return new SQLException(message);
    }
}
