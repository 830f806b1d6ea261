// Part of the stand-in server: a handler's answer, a status and a JSON body.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** Status, JSON body (null for none) and extra headers; Content-Type is always JSON. */
public final class Response {
    public final int status;
    public final JsonElement body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Response ok(JsonElement body) {
        return new Response(200, body);
    }

    /** {@code {"error": message}} with the given status. */
    public static Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Response(status, body);
    }

    /** Adds a header and returns this response. */
    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
