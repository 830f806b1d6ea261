package app.chat;

import app.json.JsonWrapper;
import app.messaging.DelegatingCallback;
import com.android.volley.Response;
import tasks.TokenListener;
import tasks.TokenTask;

import java.util.Map;

/**
 * Small readers for nested JSON strings and a string joiner, shared by the response parsers.
 * <p>
 * The readers return {@code json.getChild(child).getString(key)} and fail, naming the field, if
 * that is null. The several names stand for the one reader and all delegate to getChildString.
 * An instance of kind 13 is the listener of the FCM token fetched after a profile load; the one of
 * kind 12 is the header listener NetworkConfig gives every request it sends.
 */
public final class JsonFields implements TokenListener, Response.Listener<Map<String, String>> {
    public final int kind;

    public JsonFields(int kind) {
        this.kind = kind;
    }

    /** Registers this device for notifications with the token, as DelegatingCallback kind 8. */
    @Override
    public void onTokenFetched(TokenTask task) {
        new DelegatingCallback(null, 8).onTokenFetched(task);
    }

    /**
     * Told the headers of each parsed response. The version headers are already handled by the
     * request itself (AppVersionHelper) before it calls this, so nothing is left to do here.
     */
    @Override
    public void onResponse(Map<String, String> headers) {
    }

    public static String getChildString(JsonWrapper json, String child, String key, String fieldName) {
        String value = json.getChild(child).getString(key);
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + fieldName);
        }
        return value;
    }

    public static String getField(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String getFieldValue(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String childString(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String nestedString(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String getNestedString(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String getPathValue(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String extractField(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    public static String readString(JsonWrapper json, String child, String key, String fieldName) {
        return getChildString(json, child, key, fieldName);
    }

    /** Joins the parts' string forms in order; null parts read "null", as in string concatenation. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }
}
