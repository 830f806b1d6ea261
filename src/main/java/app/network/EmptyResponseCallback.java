package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a request sent without waiting for its outcome, such as the account deletion
 * request: a failure is not acted on.
 */
public final class EmptyResponseCallback implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
