/*
 * Stores a row as a vector of values plus a map from column name to position. A column added by
 * setValue gets the next free index and is found by name afterwards. getValue turns whatever is
 * stored into text, and matchColumns finds column names by a wildcard pattern. The setters replace
 * either structure wholesale, so a caller that swaps one must keep the other's indexes in line
 * with it.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * A row of values, found by column name through a name-to-index map.
 */
public class DataRow
{
    private Vector<Object> values = new Vector<Object>();
    private HashMap<String, Integer> columnIndexes = new HashMap<String, Integer>();

    public String getValue(final String name) {
        final Integer index = this.columnIndexes.get(name);
        // A missing name, an index past the end of values (possible after setValues with a shorter
        // vector) or a stored null all read as null.
        if (index == null || index >= this.values.size() || this.values.get(index) == null) {
            return null;
        }
        return this.values.get(index).toString();
    }

    /**
     * Sets the value of the column, adding the column when it is new.
     */
    public void setValue(final String name, final String value) {
        final Integer index = this.columnIndexes.get(name);
        if (index == null) {
            // The new index is the size taken before the add, so map and vector stay aligned; e.g.
            // the third new column gets index 2.
            this.columnIndexes.put(name, this.values.size());
            this.values.add(value);
        }
        else {
            this.values.set(index, value);
        }
    }

    public Vector<Object> getValues() {
        return this.values;
    }

    public void setValues(final Vector<Object> values) {
        this.values = values;
    }

    public HashMap<String, Integer> getColumnIndexes() {
        return this.columnIndexes;
    }

    public void setColumnIndexes(final HashMap<String, Integer> columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    /**
     * Returns the column names that match the pattern, in which * stands for any text.
     */
    public String[] matchColumns(final String pattern) {
        // Quotes the whole pattern literally and reopens the quote around each star, so other
        // regex characters match only themselves. For example, a_*_b becomes \Qa_\E.*\Q_b\E, which
        // matches a_0_b and a__b but not xa_0_b.
        final Pattern regex = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
        final List<String> names = new ArrayList<String>();
        for (final String name : this.columnIndexes.keySet()) {
            if (regex.matcher(name).matches()) {
                names.add(name);
            }
        }
        // Results follow HashMap key order, which is unspecified.
        return names.toArray(new String[0]);
    }
}
