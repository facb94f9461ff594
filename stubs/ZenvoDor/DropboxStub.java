/*
 * Serves a fixed JSON data set from a local HTTP server. Each request under /2/ has its body, or
 * the request decoded from its cursor, routed by endpoint name to a handler. That handler pages,
 * looks up or edits the in-memory entries.
 */
package ZenvoDor;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A stand-in for the Dropbox HTTP API, for the tests and the example: the endpoints the driver
 * calls, answered from stubs/dropbox-data.json held in memory. Listings come in pages of PAGE
 * items with a cursor, which the same endpoint (or its /continue) takes back; an unknown path or id
 * answers 409.
 */
public class DropboxStub
{
    /**
     * The page size is fixed and any limit in the request is ignored, unlike Dropbox's
     * list_folder, where the caller's limit bounds the page.
     */
    static final int PAGE = 5;

    private final JSONObject data;
    private final List<JSONObject> entries = new ArrayList<JSONObject>();
    private final HttpServer server;

    private DropboxStub(int port) throws IOException {
        data = new JSONObject(Files.readString(Path.of("stubs", "dropbox-data.json")));
        for (Object entry : data.getJSONArray("entries")) {
            entries.add((JSONObject) entry);
        }
        // a folder's path is a prefix of its contents' paths, so it sorts before them
        entries.sort(Comparator.comparing(entry -> entry.getString("path_lower")));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/2/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port, 0 for a free one. */
    public static DropboxStub start(int port) throws IOException {
        return new DropboxStub(port);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Dropbox API stand-in at " + start(Integer.parseInt(args[0])).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(3).replaceFirst("/continue$", "");
        int status = 200;
        Object answer;
        try {
            Object body = new JSONTokener(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).nextValue();
            JSONObject request = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            if (request.has("cursor")) {
                request = new JSONObject(new String(Base64.getUrlDecoder().decode(request.getString("cursor")), UTF_8));
            }
            answer = answer(endpoint, request);
        }
        catch (RuntimeException ex) {
            // Every failure, including a malformed body or a missing key, answers 409 here,
            // whereas Dropbox answers bad input with 400 and keeps 409 for endpoint-specific
            // errors.
            status = 409;
            answer = new JSONObject().put("error_summary", ex.getMessage());
        }
        byte[] out = String.valueOf(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String endpoint, JSONObject request) {
        return switch (endpoint) {
            case "files/list_folder" -> page(request, "entries", listFolder(request));
            case "sharing/list_shared_links" -> page(request, "links", data.getJSONArray("links").toList());
            case "sharing/list_received_files" -> page(request, "entries", data.getJSONArray("received_files").toList());
            case "sharing/list_folders" -> page(request, "entries", data.getJSONArray("shared_folders").toList());
            case "team_log/get_events" -> page(request, "events", data.getJSONArray("events").toList());
            case "sharing/list_file_members" -> members(request.getString("file"));
            case "sharing/list_folder_members" -> members(request.getString("shared_folder_id"));
            case "sharing/list_file_members/batch" -> batch(request.getJSONArray("files"));
            case "file_properties/properties/update" -> update(request);
            default -> throw new IllegalArgumentException("unknown endpoint " + endpoint);
        };
    }

    /** The page at the request's offset, with a cursor holding the request and the next offset. */
    private static JSONObject page(JSONObject request, String key, List<?> items) {
        int from = request.optInt("offset");
        int to = Math.min(items.size(), from + PAGE);
        String next = new JSONObject(request.toString()).put("offset", to).toString();
        return new JSONObject().put(key, new JSONArray(items.subList(from, to))).put("has_more", to < items.size())
                .put("cursor", Base64.getUrlEncoder().withoutPadding().encodeToString(next.getBytes(UTF_8)));
    }

    private List<JSONObject> listFolder(JSONObject request) {
        String path = request.optString("path");
        String base = path.isEmpty() ? "" : find(path).getString("path_lower");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject entry : entries) {
            String lower = entry.getString("path_lower");
            if (lower.startsWith(base + "/")
                    && (request.optBoolean("recursive") || lower.indexOf('/', base.length() + 1) < 0)
                    && (request.optBoolean("include_deleted") || !entry.getString(".tag").equals("deleted"))) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The file or folder of that path (any case) or id. */
    private JSONObject find(String pathOrId) {
        for (JSONObject entry : entries) {
            if (!entry.getString(".tag").equals("deleted")
                    && (pathOrId.equalsIgnoreCase(entry.getString("path_lower")) || pathOrId.equals(entry.optString("id")))) {
                return entry;
            }
        }
        throw new IllegalArgumentException("path/not_found/");
    }

    private JSONObject members(String id) {
        JSONObject members = data.getJSONObject("members").optJSONObject(id);
        if (members == null) {
            throw new IllegalArgumentException("id/not_found/ " + id);
        }
        return members;
    }

    private JSONArray batch(JSONArray files) {
        JSONArray results = new JSONArray();
        for (Object file : files) {
            JSONObject members = members((String) file);
            int count = members.getJSONArray("users").length() + members.getJSONArray("invitees").length();
            results.put(new JSONObject().put("file", file).put("result",
                    new JSONObject().put(".tag", "result").put("members", members).put("member_count", count)));
        }
        return results;
    }

    /** Adds, replaces and removes fields of the entry's existing property groups. */
    private Object update(JSONObject request) {
        JSONObject entry = find(request.getString("path"));
        for (Object item : request.getJSONArray("update_property_groups")) {
            JSONObject update = (JSONObject) item;
            JSONArray fields = null;
            for (Object group : entry.optJSONArray("property_groups", new JSONArray())) {
                if (((JSONObject) group).getString("template_id").equals(update.getString("template_id"))) {
                    fields = ((JSONObject) group).getJSONArray("fields");
                }
            }
            if (fields == null) {
                throw new IllegalArgumentException("property_group_lookup/property_group_not_found/");
            }
            for (Object field : update.optJSONArray("add_or_update_fields", new JSONArray())) {
                removeField(fields, ((JSONObject) field).getString("name"));
                fields.put(field);
            }
            for (Object name : update.optJSONArray("remove_fields", new JSONArray())) {
                removeField(fields, (String) name);
            }
        }
        return JSONObject.NULL;
    }

    private static void removeField(JSONArray fields, String name) {
        for (int i = fields.length() - 1; i >= 0; i--) {
            if (fields.getJSONObject(i).getString("name").equals(name)) {
                fields.remove(i);
            }
        }
    }
}
