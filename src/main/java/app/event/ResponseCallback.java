package app.event;

import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import app.json.JsonWrapper;
import app.callback.ApiCallback;

/**
 * Reports a request's outcome to an ApiCallback, with kind fixed at construction choosing the
 * success value: kind 2 passes the response wrapped in a JsonWrapper, kind 1 passes an empty
 * string, and kind 0, kind 3 and any other kind pass Boolean.TRUE. Errors are handled the same way
 * for every kind: the VolleyError becomes an ApiClient.ErrorType reported with an empty
 * JSONObject.
 */
public final class ResponseCallback implements Q0.p_2.a_2, Q0.p_2.b_2 {
    public final ApiCallback callback;
    public final int kind;

    public ResponseCallback(ApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void h(com.android.volley.VolleyError errorResponse) {
        ApiCallback apiCallback = this.callback;
        switch (this.kind) {
            case 0:
                ApiCallback apiCallback2 = apiCallback;
                // A null error throws NullPointerException before the callback is reached.
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(Objects.requireNonNull(errorResponse));
                JSONObject jSONObject = new JSONObject();
                apiCallback2.onError(errorType, jSONObject);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                ApiCallback apiCallback3 = apiCallback;
                ApiClient.ErrorType errorType2 = ApiClient.ApiRequestFactory.toErrorType(Objects.requireNonNull(errorResponse));
                JSONObject jSONObject2 = new JSONObject();
                apiCallback3.onError(errorType2, jSONObject2);
                return;
        }
    }

    @Override
    public void d(Object obj) {
        ApiCallback apiCallback = this.callback;
        switch (this.kind) {
            case 0:
                apiCallback.onResult(Boolean.TRUE);
                return;
            case 1:
                apiCallback.onResult("");
                return;
            case 2:
                // The response must be a JSONObject; any other type throws ClassCastException
                // here.
                apiCallback.onResult(new JsonWrapper((JSONObject) obj));
                return;
            case 3:
                apiCallback.onResult(Boolean.TRUE);
                return;
            default:
                apiCallback.onResult(Boolean.TRUE);
                return;
        }
    }
}
