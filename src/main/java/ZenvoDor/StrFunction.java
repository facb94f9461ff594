/*
 * SQL STR: formats a number as text within a total length (default 10, counting any minus sign),
 * with up to `decimals` fraction digits capped at 16. When the integer part does not fit it
 * returns asterisks, and when the length is 0 it returns null. The integer part is truncated
 * toward zero, and only the fraction is rounded.
 */
package ZenvoDor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;

public class StrFunction extends SqlFunction
{
    public StrFunction() {
        super("STR", Types.VARCHAR, 1, 3);
    }
    
    @Override
    public Object evaluate(final FunctionContext context, final Object[] args) throws Exception {
        this.checkArguments(args);
        double value;
        try {
            value = converter.toDouble(args[0], 0.0);
        }
        catch (Exception ex) {
            throw SqlErrors.create("Function", SqlErrors.localize("You must provide a number to convert."), new Object[0]);
        }
        int length = 10;
        if (args.length > 1) {
            length = converter.toInt(args[1], 0);
            if (length < 0) {
                throw SqlErrors.create("Function", SqlErrors.localize("You must specify a positive number for the length."), new Object[0]);
            }
        }
        // A length of 0 yields null; a negative length was already rejected above.
        if (length == 0) {
            return null;
        }
        int decimals = -1;
        if (args.length > 2) {
            decimals = converter.toInt(args[2], 0);
            if (decimals < 0) {
                throw SqlErrors.create("Function", SqlErrors.localize("You must provide a positive number for the decimal parameter."), new Object[0]);
            }
            if (decimals > 16) {
                decimals = 16;
            }
        }
        String sign = "";
        // The sign takes one slot of the length, so -5 with length 2 leaves one digit slot.
        if (value < 0.0) {
            sign = "-";
            value = Math.abs(value);
            --length;
        }
        final long longValue = longValue(Math.floor(value));
        String stars = "";
        // When the integer part is too wide, the result is as many asterisks as the requested
        // length: STR(12345, 3) and STR(-123, 3) both give "***".
        if (toText(longValue).length() > length) {
            int count = length + sign.length();
            while (count-- > 0) {
                stars += "*";
            }
            return stars;
        }
        final String text = toText(longValue);
        final int remaining = length - text.length();
        // Without a decimals argument, or with 0, only the truncated integer part comes back:
        // STR(3.7) gives "3".
        if (decimals <= 0) {
            return sign + text;
        }
        // The decimal point needs a slot of its own, so a fraction digit needs at least two free
        // positions.
        if (remaining <= 1) {
            return sign + text;
        }
        final int fractionDigits = remaining - 1;
        // the fraction is rounded to the digits shown, and a fraction rounded up to 1 carries
        final int scale = Math.min(fractionDigits, decimals);
        final double fraction = roundTo(scale, value % 1.0);
        // Trace: 9.996 with length 10 and decimals 2 rounds the fraction to 1.0, the integer
        // becomes 10, and the digits 100 lose their 1, giving "10.00". Likewise -123.456 with
        // length 8 and decimals 2 gives "-123.46".
        final String withPoint = toText(longValue + (long) fraction) + ".";
        // the leading 1 keeps the fraction's zeros and is cut off again
        return sign + withPoint + toText(Math.round((fraction % 1.0 + 1.0) * Math.pow(10.0, scale))).substring(1);
    }
    
    private static long longValue(final double n) {
        return (long) n;
    }
    
    private static String toText(final long n) {
        return "" + n;
    }
    
    private static double roundTo(final int scale, final double n) {
        // new BigDecimal(double) holds the double's exact binary value, so HALF_UP applies to that
        // value and not to its shortest decimal text.
        return new BigDecimal(n).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
