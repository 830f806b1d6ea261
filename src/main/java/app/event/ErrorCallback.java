/*
 * Reports a Volley request failure to a ResultCallback. The error is mapped to an ApiClient error
 * type by ApiClient.Companion.errorTypeOf and passed to onError with an empty JSONObject as the
 * payload. Every kind value, including ones other than 0 and 1, takes this identical path.
 */
package app.event;

import java.util.Objects;

import org.json.JSONObject;

import app.callback.ResultCallback;
import app.api.ApiClient;

public final class ErrorCallback implements Q0.p_2.a_2 {
    public final int kind;
    public final ResultCallback listener;

    public ErrorCallback(final ResultCallback listener, final int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void h(final com.android.volley.VolleyError errorResponse) {
        ResultCallback listener = this.listener;
        switch (this.kind) {
            case 0: {
                // A null error fails here with NullPointerException before the listener hears
                // anything.
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
            case 1: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
            default: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
        }
    }
}
