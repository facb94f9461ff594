/*
 * Holds the schemas of a catalog in a mutable list that callers fill directly.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.List;

public class Catalog
{
    public final List<SchemaEntry> schemas = new ArrayList<SchemaEntry>();
}
