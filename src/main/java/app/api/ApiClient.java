/*
 * Turns a failed Volley request into text a screen can show. ApiRequestFactory.fromError sorts a
 * VolleyError into an ErrorType, looking first at the server's error body (read by getErrorBody),
 * then at the HTTP status or the exception class. create then resolves that type's resource ids
 * against a Context into an ApiClient that holds the display strings. The static maps are filled
 * once in the class initializer, and ErrorType.fromServerType looks types up in them. Several
 * fields, maps and methods are second names for one thing: the seven map constants are one
 * HashMap, and the wrapper methods only forward.
 */
package app.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torlator.csmandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;

/**
 * The message shown for a failed request: icon, title, message and the two button texts, built
 * from an {@link ErrorType} by {@link ApiRequestFactory#create}. ErrorType is what a failed
 * request is reported as; the server names it in the "type" field of its error body.
 */
public final class ApiClient {

    /**
     * Kinds of request failure. A server error body names one of these in its "type" field
     * (matched by name, case-insensitively); the others come from the HTTP status or the
     * failure itself. Each carries the resource ids of its default message.
     */
    public enum ErrorType {
        /**
         * The fallback: fromError returns it for a null error or an unmatched case, and create
         * uses it for a null type.
         */
        UNKNOWN(R.drawable.ic_error_generic, R.string.error_unknown_title, R.string.default_error_message),
        SERVER_ERROR(R.drawable.ic_error_generic, R.string.error_server_title, R.string.error_server_message),
        NO_CONNECTION(R.drawable.ic_error_no_connection, R.string.network_error_title, R.string.network_error_message),
        UNPARSEABLE_RESPONSE(R.drawable.ic_error_generic, R.string.error_unknown_title, R.string.error_unparseable_message),
        ACCESS_DENIED(R.drawable.ic_401, R.string.access_denied, R.string.error_access_denied_message),
        INVALID_CREDENTIALS(R.drawable.ic_401, R.string.error_login_title, R.string.login_message_cred_error),
        NOT_AFFILIATED(R.drawable.ic_401, R.string.error_login_title, R.string.error_not_affiliated_message),
        RATE_LIMIT_EXCEEDED(R.drawable.ic_error_generic, R.string.error_login_title, R.string.login_message_rate_exceeded),
        ACCOUNT_BLOCKED(R.drawable.ic_401, R.string.error_account_blocked_title, R.string.error_account_blocked_message),
        CONFLICT(R.drawable.ic_error_generic, R.string.error_conflict_title, R.string.error_conflict_message),
        OCR_SCHEDULE_CONFLICT(R.drawable.ic_error_generic, R.string.error_conflict_title, R.string.error_schedule_conflict_message),
        NOT_FOUND(R.drawable.ic_error_not_found, R.string.error_not_found_title, R.string.error_not_found_message),
        REACHED_MAX_QUEUE(R.drawable.ic_error_generic, R.string.error_queue_full_title, R.string.label_company_queue_full),
        RECOMMENDED_JOBS_OFF(R.drawable.ic_error_generic, R.string.employment_offline_title, R.string.employment_offline_message),
        NO_ACCESS_TO_JOBS(R.drawable.ic_401, R.string.access_not_available_title, R.string.access_not_available_message),
        NO_EVENTS(R.drawable.ic_error_not_found, R.string.error_no_events_title, R.string.error_no_events_message);

        public final int iconRes;
        public final int title;
        public final int message;
        public final int primaryButton;
        public final int secondaryButton;

        /**
         * Only these three ids differ between constants; every type gets the same retry and
         * contact-support button texts.
         */
        ErrorType(int iconRes, int title, int message) {
            this.iconRes = iconRes;
            this.title = title;
            this.message = message;
            this.primaryButton = R.string.error_button_retry;
            this.secondaryButton = R.string.error_button_contact_support;
        }

        /**
         * The type whose name is the server's "type" value, or null.
         */
        public static ErrorType fromServerType(String type) {
            // A null or empty type gives null rather than UNKNOWN, which tells fromError to fall
            // back on the HTTP status.
            if (type == null || type.isEmpty()) {
                return null;
            }
            // Upper-casing with Locale.US keeps the match independent of the device locale, so
            // "invalid_credentials" finds INVALID_CREDENTIALS; a value that names no constant,
            // such as "validation", gets null from the map.
            return errorTypes.get(type.toUpperCase(Locale.US));
        }
    }

    /** Server "type" value (upper case) to ErrorType. */
    public static final HashMap<String, ErrorType> errorTypes = new HashMap<>();
    /**
     * These six names refer to the same HashMap object as errorTypes, so an entry added through
     * any of them is seen through all.
     */
    public static final HashMap<String, ErrorType> registry = errorTypes;
    public static final HashMap<String, ErrorType> cache = errorTypes;
    public static final HashMap<String, ErrorType> errorTypeMap = errorTypes;
    public static final HashMap<String, ErrorType> requestMap = errorTypes;
    public static final HashMap<String, ErrorType> factories = errorTypes;
    public static final HashMap<String, ErrorType> requests = errorTypes;
    /** ErrorType to the string resource of its default message. */
    public static final HashMap<ErrorType, Integer> errorMessageMap = new HashMap<>();

    static {
        // Runs once, when the class is initialized; the keys are the exact constant names, which
        // matches the upper-cased lookup in fromServerType.
        for (ErrorType type : ErrorType.values()) {
            errorTypes.put(type.name(), type);
            // Each value equals that type's own message field.
            errorMessageMap.put(type, type.message);
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * The constructor puts the same id in image as in iconRes, and the same string in each *Text
     * field as in its button field; the button setters write both fields.
     */
    public ErrorType type;
    public int iconRes;
    public int image;
    public String title;
    public String message;
    public String primaryButton;
    public String primaryButtonText;
    public String secondaryButton;
    public String secondaryButtonText;

    public ApiClient(ErrorType type, int iconRes, String title, String message, String primaryButton, String secondaryButton) {
        this.type = type;
        this.iconRes = iconRes;
        this.image = iconRes;
        this.title = title;
        this.message = message;
        this.primaryButton = primaryButton;
        this.primaryButtonText = primaryButton;
        this.secondaryButton = secondaryButton;
        this.secondaryButtonText = secondaryButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * updateTitle, updateMessage and updateSecondaryButton only forward to their set counterparts.
     */
    public void updateTitle(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void updateMessage(String message) {
        setMessage(message);
    }

    public void setPrimaryButton(String text) {
        this.primaryButton = text;
        this.primaryButtonText = text;
    }

    public void setSecondaryButton(String text) {
        this.secondaryButton = text;
        this.secondaryButtonText = text;
    }

    public void updateSecondaryButton(String text) {
        setSecondaryButton(text);
    }

    /** The one action button that a screen swaps in: the secondary one. */
    public void setButton(String text) {
        setSecondaryButton(text);
    }

    /** Same as {@link ApiRequestFactory#create}. */
    public static ApiClient create(Context context, ErrorType type) {
        return ApiRequestFactory.create(context, type);
    }

    public static ApiClient from(Context context, ErrorType type) {
        return ApiRequestFactory.create(context, type);
    }

    public static ApiClient errorInfo(Context context, ErrorType type) {
        return ApiRequestFactory.create(context, type);
    }

    /**
     * Reads failed requests: which ErrorType a Volley error is, and its JSON body; and builds the
     * message for an ErrorType.
     */
    public static final class ApiRequestFactory {
        private ApiRequestFactory() {
        }

        /**
         * A null type becomes UNKNOWN, so a message is always built; context must be non-null, and
         * each text is resolved now through context.getString from the context's current
         * resources.
         */
        public static ApiClient create(Context context, ErrorType type) {
            if (type == null) {
                type = ErrorType.UNKNOWN;
            }
            return new ApiClient(type, type.iconRes, context.getString(type.title), context.getString(type.message),
                    context.getString(type.primaryButton), context.getString(type.secondaryButton));
        }

        /**
         * The server's "type" (top level, or of the first entry of "messages") decides; without
         * one, the HTTP status or the kind of failure does.
         */
        public static ErrorType fromError(VolleyError error) {
            // A null error gives UNKNOWN instead of a crash.
            if (error == null) {
                return ErrorType.UNKNOWN;
            }
            // Checked before the response, so a ParseError is UNPARSEABLE_RESPONSE even when it
            // carries a response.
            if (error instanceof ParseError) {
                return ErrorType.UNPARSEABLE_RESPONSE;
            }
            NetworkResponse response = error.networkResponse;
            // No HTTP response means the request got no answer: a connection failure or timeout is
            // NO_CONNECTION, an AuthFailureError is ACCESS_DENIED, and anything else is UNKNOWN.
            if (response == null) {
                if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    return ErrorType.NO_CONNECTION;
                }
                return error instanceof AuthFailureError ? ErrorType.ACCESS_DENIED : ErrorType.UNKNOWN;
            }
            // Never null: an absent or unreadable body is an empty object, so type stays "" and
            // the status decides.
            JSONObject body = getErrorBody(error);
            String type = body.optString("type", "");
            if (type.isEmpty()) {
                JSONArray messages = body.optJSONArray("messages");
                // Only the first entry is read; for {"messages":[{"type":"not_affiliated"}]} type
                // becomes "not_affiliated" and the result is NOT_AFFILIATED.
                JSONObject first = messages != null ? messages.optJSONObject(0) : null;
                if (first != null) {
                    type = first.optString("type", "");
                }
            }
            ErrorType serverType = ErrorType.fromServerType(type);
            // The body's type wins over the status: a 401 whose body says "invalid_credentials"
            // gives INVALID_CREDENTIALS, not ACCESS_DENIED.
            if (serverType != null) {
                return serverType;
            }
            // 401 or 403 gives ACCESS_DENIED, 404 NOT_FOUND, 409 CONFLICT, 429
            // RATE_LIMIT_EXCEEDED, and 500 and up SERVER_ERROR; any other status, such as 400 or
            // 422, falls through to UNKNOWN.
            int status = response.statusCode;
            if (status == 401 || status == 403) {
                return ErrorType.ACCESS_DENIED;
            }
            if (status == 404) {
                return ErrorType.NOT_FOUND;
            }
            if (status == 409) {
                return ErrorType.CONFLICT;
            }
            if (status == 429) {
                return ErrorType.RATE_LIMIT_EXCEEDED;
            }
            if (status >= 500) {
                return ErrorType.SERVER_ERROR;
            }
            return ErrorType.UNKNOWN;
        }

        /**
         * This and the next five methods only forward to fromError.
         */
        public static ErrorType toErrorType(VolleyError error) {
            return fromError(error);
        }

        public static ErrorType getErrorType(VolleyError error) {
            return fromError(error);
        }

        public static ErrorType errorTypeOf(VolleyError error) {
            return fromError(error);
        }

        public static ErrorType parseErrorType(VolleyError error) {
            return fromError(error);
        }

        public static ErrorType fromResponse(VolleyError error) {
            return fromError(error);
        }

        public static ErrorType buildRequest(VolleyError error) {
            return fromError(error);
        }

        /**
         * The error response's body as JSON, decoded with its charset; empty when there is none
         * or it is not a JSON object.
         */
        public static JSONObject getErrorBody(VolleyError error) {
            // A null error, a missing response or missing data each give an empty object.
            if (error == null || error.networkResponse == null || error.networkResponse.data == null) {
                return new JSONObject();
            }
            NetworkResponse response = error.networkResponse;
            try {
                // Uses the charset named in the Content-Type header, or UTF-8 when the header
                // names none.
                String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
                // A body that is not a JSON object, such as an HTML page or a JSON array, throws
                // JSONException; an unknown charset name makes Charset.forName throw a
                // RuntimeException; both end in an empty object.
                return new JSONObject(new String(response.data, Charset.forName(charset)));
            } catch (JSONException | RuntimeException e) {
                return new JSONObject();
            }
        }

        /**
         * Forwards to getErrorBody.
         */
        public static JSONObject parseErrorBody(VolleyError error) {
            return getErrorBody(error);
        }
    }

    /** Same lookups as {@link ApiRequestFactory}, under the names some callers use. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwards to fromError, as Errors.fromResponse below also does.
         */
        public ErrorType errorTypeOf(VolleyError error) {
            return ApiRequestFactory.fromError(error);
        }
    }

    public static final class Errors {
        private Errors() {
        }

        public static ErrorType fromResponse(VolleyError error) {
            return ApiRequestFactory.fromError(error);
        }
    }
}
