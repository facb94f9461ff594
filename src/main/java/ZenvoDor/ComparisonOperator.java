/*
 * The comparisons a Condition can express: equality or membership in a set.
 */
package ZenvoDor;

public enum ComparisonOperator
{
    EQUAL, IN
}
