/*
 * Null-tolerant string helpers for emptiness, case-insensitive comparison, parsing with defaults,
 * and literal splitting.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class TextUtil
{
    public static boolean isEmpty(final String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(final String text) {
        return isEmpty(text);
    }

    public static boolean textEquals(final String a, final String b) {
        // Two nulls are equal; "ID" equals "id".
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean parseBoolean(final String text, final boolean defaultValue) {
        // Only "true" in any case gives true: "TRUE" is true, "yes" is false, and empty or null
        // gives the default.
        return isEmpty(text) ? defaultValue : Boolean.parseBoolean(text.trim());
    }

    public static int parseInt(final String text, final int defaultValue) {
        try {
            // Null or bad text gives the default: " 42 " gives 42, "4.2" the default.
            return Integer.parseInt(text.trim());
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Splits at each occurrence of the literal separator; empty parts are kept.
     */
    public static String[] split(final String text, final String separator) {
        // The separator is literal, not a regex; split("a,,b,", ",") gives a, empty, b, empty.
        return text.split(Pattern.quote(separator), -1);
    }

    public static ArrayList<String> toList(final String[] parts) {
        return new ArrayList<String>(Arrays.asList(parts));
    }

    public static void normalize(final String[] names) {
        // Sorts in place by natural order, so uppercase sorts before lowercase.
        Arrays.sort(names);
    }

    public static String describe(final Exception ex) {
        return ex.getMessage();
    }
}
