/*
 * Drives one listing request: it posts, parses the JSON reply, walks down to the repeated
 * elements, builds one DataRow per element for the reader, then flattens the whole reply for
 * paging; emitRow lets the reader keep copies.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Posts a reader's request and turns each element under the repeat path into a row: nested keys
 * joined with "_", array items by index, some names renamed, and the posted body's top-level text
 * fields added.
 */
public class RowSink
{
    /**
     * Applied only to a leaf's full flattened name, so a top-level cursor becomes rows@next but
     * metadata_cursor stays as is.
     */
    private static final Map<String, String> RENAMED = Map.of("path_display", "displaypath", "path_lower", "pathlower",
            "has_more", "hasMore", "cursor", "rows@next", "shared_folder_id", "resourceid");

    private final List<DataRow> rows = new ArrayList<DataRow>();
    private DataRow current;

    public void fetch(final HttpOperation executor, final RequestSettings params, final RestTableReader reader)
            throws ProviderException {
        executor.setRequest(params.get("postdata"), params.get("url"));
        // nextValue yields whatever the reply's top value is: object, array or scalar.
        final Object response = new JSONTokener(executor.execute(params.get("requesttype"))).nextValue();
        final String rootPath = reader.responseConfig.getRootPath();
        Object elements = response;
        // The response config's root path wins over repeatelementxpath. Empty and json segments
        // are skipped, so "/json/entries" descends only into entries; every other segment must
        // name a key of a JSON object.
        for (final String key : (rootPath != null ? rootPath : params.get("repeatelementxpath")).split("/")) {
            if (!key.isEmpty() && !key.equals("json")) {
                elements = ((JSONObject) elements).get(key);
            }
        }
        final Object posted = new JSONTokener(params.get("postdata")).nextValue();
        // A non-array target counts as a single element.
        for (final Object element : elements instanceof JSONArray ? (JSONArray) elements : List.of(elements)) {
            this.current = new DataRow();
            if (posted instanceof JSONObject) {
                // Only top-level string fields of the posted body are copied, before the element's
                // own fields; nested or numeric ones are left out.
                for (final String key : ((JSONObject) posted).keySet()) {
                    if (((JSONObject) posted).get(key) instanceof String) {
                        flatten(((JSONObject) posted).get(key), key, this.current);
                    }
                }
            }
            flatten(element, "", this.current);
            // Set before processRow so the reader sees this row's name-to-index map.
            reader.columnIndex = this.current.getColumnIndexes();
            reader.processRow(this.current);
        }
        final DataRow top = new DataRow();
        // Example: {"cursor":"c1","has_more":true} gives rows@next=c1 and hasMore=true for
        // readPagingInfo.
        flatten(response, "", top);
        reader.readPagingInfo(top);
    }

    private static void flatten(final Object value, final String name, final DataRow row) {
        // Nested keys join with underscores: {"a":{"b":1}} gives a_b=1, and a tags array ["x","y"]
        // gives tags_0 and tags_1; an empty object or array adds no column.
        final String prefix = name.isEmpty() ? "" : name + "_";
        if (value instanceof JSONObject) {
            for (final String key : ((JSONObject) value).keySet()) {
                flatten(((JSONObject) value).get(key), prefix + key, row);
            }
        }
        else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                flatten(((JSONArray) value).get(i), prefix + i, row);
            }
        }
        else {
            // JSON null becomes a Java null; other leaves keep their toString text, so true
            // becomes "true".
            row.setValue(RENAMED.getOrDefault(name, name), value == JSONObject.NULL ? null : value.toString());
        }
    }

    public DataRow currentRow() {
        return this.current;
    }

    /**
     * Adds a copy of the current row to the rows emitted.
     */
    public void emitRow() {
        final DataRow copy = new DataRow();
        // Values and index map are copied so later changes to the current row do not reach the
        // emitted one.
        copy.setValues(new Vector<Object>(this.current.getValues()));
        copy.setColumnIndexes(new HashMap<String, Integer>(this.current.getColumnIndexes()));
        this.rows.add(copy);
    }

    public List<DataRow> getRows() {
        return this.rows;
    }
}
