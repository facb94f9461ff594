/*
 * Static helpers that either forward to TextUtil or wrap one plain JDK call, keeping null handling
 * in one place. Dates travel as DateValue: parseDate builds one from text and its format method
 * renders it again with any pattern, so a date can be reformatted without the caller touching
 * SimpleDateFormat.
 */
package ZenvoDor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils
{
    public static boolean isNullOrEmpty(final String text) {
        return TextUtil.isNullOrEmpty(text);
    }

    public static boolean toBoolean(final String text, final boolean defaultValue) {
        return TextUtil.parseBoolean(text, defaultValue);
    }

    public static boolean equalsIgnoreCase(final String a, final String b) {
        return TextUtil.textEquals(a, b);
    }

    public static String toLowerCase(final String text) {
        // Null passes through as null; lower-casing uses the JVM's default locale.
        return text == null ? null : text.toLowerCase();
    }

    public static String join(final String separator, final List<String> parts) {
        return String.join(separator, parts);
    }

    public static String booleanToString(final boolean value) {
        return String.valueOf(value);
    }

    public static String getStackTrace(final Throwable t) {
        final StringWriter out = new StringWriter();
        // printStackTrace also prints the cause chain, so the returned text holds nested causes
        // too.
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /**
     * Parses a date with the pattern, "yyyy-MM-dd HH:mm:ss" when none is given.
     */
    public static DateValue parseDate(final String text, final String pattern) throws DriverException {
        try {
            // A new SimpleDateFormat is built on each call. Any parse failure, including a null
            // text, comes back as a WrappedException that carries the original error as its cause.
            return new DateValue(new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).parse(text));
        }
        catch (Exception ex) {
            throw new WrappedException(ex);
        }
    }

    public static class DateValue
    {
        /**
         * Set once in the constructor and never changed.
         */
        private final Date date;

        /**
         * Package-private, so code outside the package gets a DateValue only from parseDate.
         */
        DateValue(final Date date) {
            this.date = date;
        }

        public String format(final String pattern) {
            // Each call builds its own formatter, so the pattern may differ from the one the date
            // was parsed with.
            return new SimpleDateFormat(pattern).format(this.date);
        }
    }
}
