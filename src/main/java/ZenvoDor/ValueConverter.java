package ZenvoDor;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Converts the values of the functions between text, numbers and dates.
 */
public class ValueConverter
{
    /**
     * Reads a date-time ("2026-12-16 10:42:00" or ISO) or a time of day ("10:42").
     */
    public LocalDateTime toDateTime(final Object value, final DateContext context) {
        if (value instanceof LocalDateTime) {
            return (LocalDateTime)value;
        }
        if (value instanceof Date) {
            // A Date is read as an instant and placed in the JVM's default time zone.
            return LocalDateTime.ofInstant(((Date)value).toInstant(), ZoneId.systemDefault());
        }
        // The space becomes T, so "2026-12-16 10:42:00" parses as the ISO form
        // 2026-12-16T10:42:00.
        final String text = this.toText(value, null).trim().replace(' ', 'T');
        // A T after the first character means a date-time; otherwise the text is read as a time
        // only, so "T10:00" goes to LocalTime.parse and fails.
        if (text.indexOf('T') > 0) {
            return LocalDateTime.parse(text);
        }
        // A bare time such as "10:42" is placed on 1970-01-01, so its hour and minute can still be
        // read from the result.
        return LocalTime.parse(text).atDate(LocalDate.EPOCH);
    }

    public String toText(final Object value, final String format) {
        if (value == null) {
            return null;
        }
        // The format applies only to numbers, as a DecimalFormat pattern: 1234.5 with "#,##0.00"
        // gives "1,234.50" in an English locale. Other values ignore it.
        if (format != null && value instanceof Number) {
            return new DecimalFormat(format).format(value);
        }
        return value.toString();
    }

    /**
     * Converts to the JDBC type: text, integer, double, decimal, boolean or timestamp; other types
     * leave the value unchanged.
     */
    public Object convert(final Object value, final int jdbcType, final String format, final DateContext context) {
        if (value == null) {
            return null;
        }
        switch (jdbcType) {
            case Types.VARCHAR:
                return this.toText(value, format);
            case Types.INTEGER:
                return this.toInt(value, 0);
            case Types.DOUBLE:
                return this.toDouble(value, 0.0);
            case Types.DECIMAL:
                // Decimal and boolean parse the text form, so the Double 0.1 becomes BigDecimal
                // 0.1 rather than its exact binary expansion.
                return new BigDecimal(this.toText(value, null).trim());
            case Types.BOOLEAN:
                // Gives true only for "true" in any letter case; any other text, such as "1" or
                // "yes", gives false.
                return Boolean.valueOf(this.toText(value, null).trim());
            case Types.TIMESTAMP:
                // Parsed by toDateTime, so both a date-time and a bare time are accepted; a bare
                // time lands on 1970-01-01.
                return Timestamp.valueOf(this.toDateTime(value, context));
            default:
                return value;
        }
    }

    /**
     * Throws NumberFormatException on text that is no number.
     */
    public double toDouble(final Object value, final double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        return Double.parseDouble(value.toString().trim());
    }

    public int toInt(final Object value, final int defaultValue) {
        // The cast truncates toward zero, so -2.7 gives -2. Values out of int range clamp to
        // Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
        return (int)this.toDouble(value, defaultValue);
    }
}
