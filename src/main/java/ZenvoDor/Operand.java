/*
 * getTarget returns the column side, which is null when the operand carries only a value or a
 * list.
 */
package ZenvoDor;

import java.util.List;

/**
 * One side of a condition, filled by the caller's parser: a column (with, as value, the name the
 * API gives it), or a value, or a list of values.
 */
public class Operand
{
    public ColumnInfo column;
    public String value;
    public List<String> values;

    public ColumnInfo getTarget() {
        return this.column;
    }
}
