/*
 * A mutable set of column attributes read by a dialect's buildColumnDefinition; columns are
 * nullable unless that flag is cleared.
 */
package ZenvoDor;

/**
 * A column of a CREATE or ALTER TABLE statement.
 */
public class ColumnDefinition
{
    public String name;
    public String dataType;
    public int length;
    public int scale;
    public boolean nullable = true;
    public boolean primaryKey;
    public boolean unique;
    public String identity;
    public String defaultValue;
}
