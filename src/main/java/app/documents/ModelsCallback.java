/*
 * Turns a JSON response into a callback result, choosing the parse by kind. Kind 1 builds a list
 * of Employer objects from the models array, and every other kind extracts the value field as a
 * string. Failures in kind 1 are reported through onError with SERVER_ERROR. h maps a VolleyError
 * through ApiRequestFactory.toErrorType for every kind.
 */
package app.documents;

import Q0.p_2;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Employer;
import app.json.JsonWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelsCallback implements p_2.a_2, p_2.b_2 {
    public final ApiCallback callback;
    public final int kind;

    public ModelsCallback(ApiCallback apiCallback, int kind) {
        this.kind = kind;
        this.callback = apiCallback;
    }

    @Override
    public void d(Object response) {
        try {
            int kind = this.kind;
            JSONObject json = (JSONObject) response;
            switch (kind) {
                case 1:
                    ApiCallback apiCallback = this.callback;
                    // A null response is reported as SERVER_ERROR and nothing is parsed.
                    if (json == null) {
                        apiCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        return;
                    }
                    // A missing or non-array "models" is reported as SERVER_ERROR.
                    JSONArray models;
                    try {
                        models = json.getJSONArray("models");
                    } catch (JSONException e) {
                        apiCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(models, "getJSONArray(...)");
                    int length = models.length();
                    // The list is presized to the array length, but skipped entries make the
                    // delivered list shorter. For example, 3 entries with one malformed give 2
                    // employers, and an empty array gives an empty list, not an error.
                    ArrayList employers = new ArrayList(length);
                    for (int index = 0; index < length; index++) {
                        try {
                            JSONObject item = models.getJSONObject(index);
                            Intrinsics.checkNotNullExpressionValue(item, "getJSONObject(...)");
                            employers.add(Employer.EmployerParser.fromJson(item));
                        } catch (JSONException ignored) {
                            // Malformed entries are skipped
                        }
                    }
                    apiCallback.onSuccess(employers);
                    return;
                default:
                    Object result = "";
                    // Example: "value":"abc" gives "abc", 42 gives "42", and true or false gives
                    // the empty string.
                    Object value = JsonWrapper.JsonAccess.optObjectValue(json, "value", "");
                    try {
                        value = (String) value;
                        result = value;
                    } catch (ClassCastException e) {
                        // Non-string values are stringified, booleans are ignored
                        if (!(value instanceof Boolean)) {
                            result = value.toString();
                        }
                    }
                    this.callback.onSuccess(result);
                    return;
            }
        } catch (Throwable thrown) {
            // Any exception from parsing or from the callback itself leaves d exactly as thrown,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void h(VolleyError error) {
        ApiCallback apiCallback = this.callback;
        // Every kind reaches the same branch.
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            case 4:
            default:
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(error);
                apiCallback.onError(ApiClient.ApiRequestFactory.toErrorType(error), new JSONObject());
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so no ClassCastException occurs and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
