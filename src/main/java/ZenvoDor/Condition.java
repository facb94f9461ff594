/*
 * An immutable filter term holding a name, its value as text, how to compare them and the column
 * it refers to, all fixed in the constructor. The value is kept as one string whichever operator
 * is used.
 */
package ZenvoDor;

public class Condition
{
    private final String name;
    private final String value;
    private final ComparisonOperator operator;
    private final ColumnInfo column;

    public Condition(final String name, final String value, final ComparisonOperator operator, final ColumnInfo column) {
        this.name = name;
        this.value = value;
        this.operator = operator;
        this.column = column;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public ComparisonOperator getOperator() {
        return this.operator;
    }

    public ColumnInfo getColumn() {
        return this.column;
    }
}
