/*
 * Collects values set by path into nested maps and serializes them on toString. set splits the
 * path into object keys and array indexes, creating missing levels on the way. write then walks
 * the tree, printing TreeMaps as arrays and other maps as objects.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Builds a JSON object from paths such as /json/a/b[0]/c, keeping the order keys are first set in.
 * Arrays are held as TreeMaps of index to value.
 */
public class JsonBuilder
{
    private final Map<Object, Object> root = new LinkedHashMap<Object, Object>();

    /**
     * Only STRING values are quoted first; any other type is taken as JSON text, so 5 becomes a
     * number and true a boolean.
     */
    public void put(final String path, final String value, final JsonType type) {
        set(path, type == JsonType.STRING ? JSONObject.quote(value) : value);
    }

    @SuppressWarnings("unchecked")
    public void set(final String path, final String rawJson) {
        final List<Object> steps = new ArrayList<Object>();
        // The path must begin with /json/; a shorter one throws StringIndexOutOfBoundsException.
        for (final String part : path.substring("/json/".length()).split("/")) {
            // Only the first index of a part is read: b[0] gives b then 0, while b[0][1] also
            // gives only b then 0.
            final String[] bits = part.split("[\\[\\]]");
            steps.add(bits[0]);
            if (bits.length > 1) {
                steps.add(Integer.valueOf(bits[1]));
            }
        }
        Map<Object, Object> node = this.root;
        for (int i = 0; i < steps.size() - 1; i++) {
            // Whether a level is an object or an array depends on whether the next step is an
            // index, and is decided only when the level is first created.
            final boolean array = steps.get(i + 1) instanceof Integer;
            // If a plain value already sits at this key, the cast fails with a ClassCastException.
            node = (Map<Object, Object>) node.computeIfAbsent(steps.get(i),
                    k -> array ? new TreeMap<Object, Object>() : new LinkedHashMap<Object, Object>());
        }
        // For /json/a/b[0]/c, the steps a, b, 0 and c create an object under a, an array under b
        // and an object at index 0, then set c. This gives {"a":{"b":[{"c":...}]}}.
        node.put(steps.get(steps.size() - 1), new JSONTokener(rawJson).nextValue());
    }

    private static String write(final Object value) {
        if (!(value instanceof Map)) {
            return JSONObject.valueToString(value);
        }
        // Array entries print in index order and gaps are not kept, so indexes 0 and 2 make a
        // two-element array.
        final boolean array = value instanceof TreeMap;
        final StringJoiner out = array ? new StringJoiner(",", "[", "]") : new StringJoiner(",", "{", "}");
        for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.add((array ? "" : JSONObject.quote((String) entry.getKey()) + ":") + write(entry.getValue()));
        }
        return out.toString();
    }

    /**
     * The JSON text, empty while nothing is set.
     */
    @Override
    public String toString() {
        return this.root.isEmpty() ? "" : write(this.root);
    }
}
