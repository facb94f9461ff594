/*
 * Chosen per column by QueryHelper.toJsonType from its JDBC type.
 */
package ZenvoDor;

/**
 * How JsonBuilder.put writes a value: STRING quoted, LITERAL and ARRAY as given.
 */
public enum JsonType
{
    STRING, LITERAL, ARRAY
}
