/*
 * Helpers that build request strings: a template key from a statement type, a request from
 * templates and filter rows, and the JSON form of a JDBC type.
 */
package ZenvoDor;

import java.sql.Types;
import java.util.List;
import java.util.StringJoiner;

public class QueryHelper
{
    /**
     * Example: "SELECT" gives "select", using the default locale's case rules.
     */
    public static String getTemplateKey(final String statementType) {
        return statementType.toLowerCase();
    }

    /**
     * The first template, followed by a query string of the rows.
     */
    public static String buildRequest(final List<FilterRow> rows, final String[] templates) {
        // Only templates[0] is used. With "/files" and rows a=1 and b=2 the result is
        // "/files?a=1&b=2"; with no rows it is "/files" with no question mark.
        final StringJoiner request = new StringJoiner("&", templates[0] + "?", "").setEmptyValue(templates[0]);
        for (final FilterRow row : rows) {
            request.add(row.name() + "=" + row.value());
        }
        return request.toString();
    }

    /**
     * Numbers and booleans are written as JSON literals, other types as the given type.
     */
    public static JsonType toJsonType(final int dataType, final JsonType otherwise) {
        // DATE, CHAR and other non-numeric, non-boolean types fall through to otherwise.
        switch (dataType) {
            case Types.BIT: case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
            case Types.FLOAT: case Types.REAL: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
            case Types.BOOLEAN:
                return JsonType.LITERAL;
            default:
                return otherwise;
        }
    }
}
