/*
 * A string map keyed case-sensitively; RestTableReader.execute writes url, repeatelementxpath and
 * requesttype into it, and RowSink.fetch reads them together with postdata.
 */
package ZenvoDor;

import java.util.HashMap;

/**
 * Settings of a listing request by name (IncludeSubDirectories, pagetoken, url, postdata...), and
 * its query.
 */
public class RequestSettings
{
    private final HashMap<String, String> values = new HashMap<String, String>();
    private QueryBuilder query;

    public String get(final String name) {
        // Returns null for a name never set.
        return this.values.get(name);
    }

    public void set(final String name, final String value) {
        this.values.put(name, value);
    }

    public QueryBuilder getQuery() {
        return this.query;
    }

    public void setQuery(final QueryBuilder query) {
        this.query = query;
    }
}
