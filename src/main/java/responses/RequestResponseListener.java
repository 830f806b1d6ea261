package responses;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Response listener for requests whose answer carries nothing to act on, such as the device
 * registration (kind 11).
 */
public final class RequestResponseListener implements Response.Listener<JSONObject> {
    public final int kind;

    public RequestResponseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
    }
}
