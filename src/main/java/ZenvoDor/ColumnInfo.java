/*
 * Describes a result column by name and label, with a JDBC type code and a string property map
 * that callers fill after construction.
 */
package ZenvoDor;

import java.sql.Types;
import java.util.HashMap;

/**
 * A column's name, label, JDBC data type (VARCHAR unless set) and properties.
 */
public class ColumnInfo
{
    private final String name;
    private final String label;
    private int dataType = Types.VARCHAR;
    /**
     * Keys are free text: setProperty on an existing key replaces its value, and getProperty
     * returns null for a key never set.
     */
    private final HashMap<String, String> properties = new HashMap<String, String>();

    public ColumnInfo(final String name, final String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return this.name;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(final int dataType) {
        this.dataType = dataType;
    }

    public String getProperty(final String key) {
        return this.properties.get(key);
    }

    public void setProperty(final String key, final String value) {
        this.properties.put(key, value);
    }
}
