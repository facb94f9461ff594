/*
 * An ArrayList under its own name, used for column lists such as the one passed to
 * buildPrimaryKey.
 */
package ZenvoDor;

import java.util.ArrayList;

public class ColumnList<T> extends ArrayList<T>
{
}
