/*
 * Writes one value as JSON by checking its runtime type in a fixed order and recursing into the
 * items of maps, JSON objects, JSON arrays, collections and object arrays. Output goes through a
 * JsonWriter over the given writer, so j has to follow h before the text is complete in that
 * writer, as d_2.a does. Of the stored settings, only ignoreNullValues changes what h writes, and
 * only for map entries.
 */
package M3;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON value encoder context under its short name: h writes a value (maps, collections, arrays,
 * JSON objects, strings, numbers, booleans, enums and byte arrays, the last as Base64), j flushes,
 * b is the JsonWriter.
 */
public final class f_2 {
    public final JsonWriter b;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public f_2(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public f_2 h(Object value) throws IOException {
        // A null at the top level or inside a collection is always written as JSON null, whatever
        // ignoreNullValues says.
        if (value == null) {
            this.b.nullValue();
        } else if (value instanceof Number) {
            this.b.value((Number) value);
        } else if (value instanceof Boolean) {
            this.b.value(((Boolean) value).booleanValue());
        } else if (value instanceof CharSequence) {
            // Any CharSequence, such as a StringBuilder, is written as its toString text.
            this.b.value(value.toString());
        } else if (value instanceof Enum) {
            // Enums are written by name, not by ordinal.
            this.b.value(((Enum) value).name());
        } else if (value instanceof byte[]) {
            // The bytes are written as one unwrapped Base64 string; for example {1, 2, 3} becomes
            // "AQID".
            this.b.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Map) {
            this.b.beginObject();
            // Keys go through String.valueOf, so an Integer key 7 becomes "7" and a null key
            // becomes "null".
            for (Object entry : ((Map) value).entrySet()) {
                Object item = ((Map.Entry) entry).getValue();
                // When ignoreNullValues is set, {"a": null, "b": 1} is written as {"b":1};
                // otherwise the result is {"a":null,"b":1}.
                if (item == null && this.ignoreNullValues) {
                    continue;
                }
                this.b.name(String.valueOf(((Map.Entry) entry).getKey()));
                h(item);
            }
            this.b.endObject();
        } else if (value instanceof JSONObject) {
            this.b.beginObject();
            JSONObject object = (JSONObject) value;
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                this.b.name(key);
                // JSONObject.NULL is turned into null so that it is written as JSON null; entries
                // of a JSONObject are never skipped.
                h(object.opt(key) == JSONObject.NULL ? null : object.opt(key));
            }
            this.b.endObject();
        } else if (value instanceof JSONArray) {
            this.b.beginArray();
            JSONArray array = (JSONArray) value;
            for (int index = 0; index < array.length(); index++) {
                h(array.opt(index) == JSONObject.NULL ? null : array.opt(index));
            }
            this.b.endArray();
        } else if (value instanceof Collection) {
            this.b.beginArray();
            for (Object item : (Collection) value) {
                h(item);
            }
            this.b.endArray();
        } else if (value instanceof Object[]) {
            this.b.beginArray();
            for (Object item : (Object[]) value) {
                h(item);
            }
            this.b.endArray();
        } else {
            // Any other type, such as an int[] or a plain custom class, throws the unchecked
            // K3.b_2, which passes through d_2.a because that method only catches IOException.
            throw new K3.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        return this;
    }

    public void j() throws IOException {
        this.b.flush();
    }
}
