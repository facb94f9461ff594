/*
 * Renders a type name followed by its length in parentheses and, when the scale is positive, the
 * scale after a comma.
 */
package ZenvoDor;

public class TypeFormatter
{
    /**
     * Gives varchar(256) or decimal(10,2); the bare type when there is no length.
     */
    public static String format(final String type, final int length, final int scale) {
        if (length <= 0) {
            return type;
        }
        return type + "(" + length + (scale > 0 ? "," + scale : "") + ")";
    }
}
