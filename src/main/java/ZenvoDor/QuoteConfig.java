/*
 * Wraps an identifier with String.format, so format "[%s]" turns orders into [orders]; a percent
 * sign inside the identifier is copied as is.
 */
package ZenvoDor;

/**
 * How a dialect quotes identifiers: a format such as "%s" in quotes, and its parameter marker.
 */
public class QuoteConfig
{
    private final String format;

    /**
     * The marker and the flags are not used by the dialect.
     */
    public QuoteConfig(final String format, final String marker, final boolean... flags) {
        this.format = format;
    }

    public String quote(final String identifier) {
        return String.format(this.format, identifier);
    }
}
