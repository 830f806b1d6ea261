package responses;

import app.callback.ApiCallback;

import com.android.volley.Response;

/**
 * Response listener for requests whose answer only signals success, such as the feedback
 * request: the ApiCallback is told TRUE.
 */
public final class StringFormat implements Response.Listener<Object> {
    public final ApiCallback callback;

    public StringFormat(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        callback.onSuccess(Boolean.TRUE);
    }
}
