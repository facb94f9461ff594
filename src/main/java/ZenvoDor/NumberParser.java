/*
 * Parses text to a double through a one-element out array, and reports bad numbers by throwing.
 */
package ZenvoDor;

public class NumberParser
{
    /**
     * Parses the text into result[0]; false when it is no number.
     */
    public static boolean tryParse(final String text, final double[] result) {
        try {
            // Trimmed first, so " 12.5 " gives 12.5; null text fails inside the try and yields
            // false.
            result[0] = Double.parseDouble(text.trim());
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    public static void reportInvalid(final String name, final String text) throws ProviderException {
        throw SqlErrors.create(name, "You must provide a number: {0}.", new Object[] { text });
    }
}
