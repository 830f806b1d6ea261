package app.documents;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Relays one request's outcome to an ApiCallback: the parsed response as it is, or the error
 * mapped to its ErrorType with an empty body. kind tells which request set it.
 */
public final class ErrorHandler<T> implements Response.Listener<T>, Response.ErrorListener {
    public final ApiCallback callback;
    public final int kind;

    public ErrorHandler(ApiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(T response) {
        callback.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(ApiClient.ApiRequestFactory.toErrorType(error), new JSONObject());
    }
}
