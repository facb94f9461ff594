/*
 * Subclasses fill filters through addCondition and turn them into an endpoint in buildQuery;
 * getEndpoint returns buildQuery's result unless overridden.
 */
package ZenvoDor;

import java.util.Hashtable;

/**
 * A query on one table: its conditions, keyed by lower-case column name, and the endpoint they
 * give.
 */
public abstract class QueryBuilder
{
    /**
     * A Hashtable, so neither keys nor conditions may be null.
     */
    protected Hashtable<String, Condition> filters = new Hashtable<String, Condition>();
    protected TableName table;
    protected String tableName;
    protected String statementType = "SELECT";

    public void setTable(final TableName table) {
        this.table = table;
        // tableName keeps the last name part, which RestTableReader.configure reads as its listing
        // type.
        this.tableName = table.getName();
    }

    public Hashtable<String, Condition> getFilters() {
        return this.filters;
    }

    public abstract String buildQuery() throws DriverException;

    public abstract boolean addCondition(ComparisonOperator operator, Operand left, Operand right, boolean isMinus)
            throws DriverException;

    public String getEndpoint() throws DriverException {
        return buildQuery();
    }
}
