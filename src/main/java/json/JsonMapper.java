/*
 * Holds one Gson instance for converting objects to and from JSON text.
 */
package json;

import com.google.gson.Gson;

import reflect.TypeCapture;

/**
 * Converts objects to and from JSON text with Gson.
 */
public final class JsonMapper {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /**
     * For generic targets such as lists, whose type arguments a Class cannot carry. Note that the
     * argument order differs from the Class overload.
     */
    public <T> T fromJson(String json, TypeCapture<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
