/*
 * An immutable record of one filter's name, value, column and operator, all as text.
 */
package ZenvoDor;

public record FilterRow(String name, String value, String column, String operator)
{
}
