// Part of the stand-in server: a handler's answer, a status and a JSON body.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** Status, JSON body (null for none) and extra headers; Content-Type is JSON unless a text body sets its own. */
public final class Response {
    public final int status;
    public final JsonElement body;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** A body of bytes (a file), sent as it is with its own Content-Type header; null otherwise. */
    public byte[] raw;
    /** A body that is not JSON (a file such as an image), sent as it is; null for a JSON body. */
    public String text;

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

    /** 200 with a text body of the given content type. */
    public static Response text(String contentType, String text) {
        Response response = new Response(200, null).header("Content-Type", contentType);
        response.text = text;
        return response;
    }

    /** A 200 answer whose body is these bytes of this content type. */
    public static Response bytes(String contentType, byte[] data) {
        Response response = new Response(200, null).header("Content-Type", contentType);
        response.raw = data;
        return response;
    }

    /** Adds a header and returns this response. */
    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
