package app.account;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.json.JsonWrapper;
import app.json.LinkHelper;
import org.json.JSONObject;

/**
 * After a password-reset link has switched the app to another school: once that school is loaded,
 * validates the link's token (from the link's "query") for it; a failed load goes to the listener.
 */
public final class ValidationCallback implements ApiCallback {
    public final SessionApi sessionApi;
    public final JsonWrapper link;
    public final ApiCallback listener;

    public ValidationCallback(SessionApi sessionApi, JsonWrapper link, ApiCallback listener) {
        this.sessionApi = sessionApi;
        this.link = link;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        String token = LinkHelper.extractToken(link.getString("query"));
        SessionApi.validateToken(token, listener, (Account) data);
    }

    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
        listener.onError(type, response);
    }
}
