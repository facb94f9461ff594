/*
 * Appends objects in order, keeping duplicates and nulls; subclasses read items directly.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.List;

public class ObjectList
{
    protected final List<Object> items = new ArrayList<Object>();

    public void add(final Object item) {
        this.items.add(item);
    }
}
