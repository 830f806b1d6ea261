/*
 * Reports a completed request to callback: kind 2 passes the response's id field as a string, and
 * every other kind passes Boolean.TRUE. h maps any VolleyError through
 * ApiRequestFactory.toErrorType and calls onError with an empty JSONObject, regardless of kind.
 */
package app.documents;

import Q0.p_2;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.json.JsonWrapper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ResultCallback implements p_2.b_2, p_2.a_2 {
    public final ApiCallback callback;
    public final int kind;

    public ResultCallback(ApiCallback apiCallback, int kind) {
        this.kind = kind;
        this.callback = apiCallback;
    }

    @Override
    public void d(Object response) {
        int kind = this.kind;
        // The cast runs before the switch, so a response that is not a JSONObject throws even for
        // kinds that ignore it; null passes the cast.
        JSONObject json = (JSONObject) response;
        switch (kind) {
            case 0:
                this.callback.onSuccess(Boolean.TRUE);
                return;
            case 2:
                Object id = "";
                // Example: "id":"a1" gives "a1", 17 gives "17", and a boolean id gives the empty
                // string.
                Object value = JsonWrapper.JsonAccess.optObjectValue(json, "id", "");
                try {
                    value = (String) value;
                    id = value;
                } catch (ClassCastException e) {
                    // Non-string ids are stringified, booleans are ignored
                    if (!(value instanceof Boolean)) {
                        id = value.toString();
                    }
                }
                this.callback.onSuccess(id);
                return;
            default:
                this.callback.onSuccess(Boolean.TRUE);
                return;
        }
    }

    @Override
    public void h(VolleyError error) {
        ApiCallback apiCallback = this.callback;
        switch (this.kind) {
            case 1:
            default:
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(error);
                apiCallback.onError(ApiClient.ApiRequestFactory.toErrorType(error), new JSONObject());
        }
    }

}
