/*
 * Loads templates.properties into a table-to-kind-to-endpoints map the first time initialize runs;
 * later calls return at once.
 */
package ZenvoDor;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The endpoints of each table by statement kind, loaded once from templates.properties.
 */
public class TemplateRegistry
{
    /** Table name, lower case, to statement kind to endpoints. */
    static Map<String, Map<String, String[]>> templates;

    public static synchronized void initialize() throws DriverException {
        if (templates != null) {
            return;
        }
        final Properties file = new Properties();
        try (InputStream in = TemplateRegistry.class.getResourceAsStream("/templates.properties")) {
            file.load(in);
        }
        catch (IOException ex) {
            throw new WrappedException(ex);
        }
        final Map<String, Map<String, String[]>> loaded = new HashMap<String, Map<String, String[]>>();
        for (final String key : file.stringPropertyNames()) {
            // Keys split at their last dot: files.select gives table files and kind select, and
            // the value splits on commas into the endpoint array.
            final int dot = key.lastIndexOf('.');
            loaded.computeIfAbsent(key.substring(0, dot), k -> new HashMap<String, String[]>())
                    .put(key.substring(dot + 1), file.getProperty(key).split(","));
        }
        // Assigned only when fully built, so a failed load leaves templates null and the next call
        // tries again.
        templates = loaded;
    }
}
