/*
 * A factory that returns a new, empty DataRow on each call.
 */
package ZenvoDor;

public class DataRows
{
    public static DataRow create() {
        return new DataRow();
    }
}
