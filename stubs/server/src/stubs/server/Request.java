// Part of the stand-in server: one HTTP request as a handler sees it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;

/** A request, with the server's state; handlers read and modify {@link #state} directly. */
public final class Request {
    public final String method;
    /** Host header in lower case, without a port. */
    public final String host;
    /** Decoded path without the query, e.g. "/api/v2/app/identifier". */
    public final String path;
    /** Decoded query parameters; the first value of a repeated name wins. */
    public final Map<String, String> query;
    /** Header names in lower case; the first value of a repeated header wins. */
    public final Map<String, String> headers;
    public final String body;
    /** The body's bytes as received (for multipart uploads); set by the server. */
    public byte[] raw = new byte[0];
    /** Values of the matched route's {placeholders}, filled by the router. */
    public final Map<String, String> params = new HashMap<>();
    /** The server's state (the parsed data file, as changed since); the server's lock is held. */
    public final JsonObject state;

    public Request(String method, String host, String path, Map<String, String> query,
                   Map<String, String> headers, String body, JsonObject state) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.state = state;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String query(String name) {
        return query.get(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The body as a JSON object; an empty object when the body is empty or not an object. */
    public JsonObject bodyJson() {
        try {
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The state's array {@code name}, created empty when missing. */
    public JsonArray array(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The school of the state whose "url" is this request's host, or null. */
    public JsonObject school() {
        for (JsonElement e : array("schools")) {
            JsonObject school = e.getAsJsonObject();
            if (school.has("url") && host.equalsIgnoreCase(school.get("url").getAsString())) {
                return school;
            }
        }
        return null;
    }
}
