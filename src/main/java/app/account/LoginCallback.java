package app.account;

import android.app.Activity;
import app.callback.ApiCallback;
import net.HttpClient;
import org.json.JSONObject;

/**
 * The answer to password/save: signs the user in with the new password, under the username that the
 * answer names; the login's outcome goes to the callback.
 */
public final class LoginCallback implements HttpClient.MessageListener {
    public final SessionApi sessionApi;
    public final Activity activity;
    public final String password;
    public final ApiCallback callback;

    public LoginCallback(SessionApi sessionApi, Activity activity, String password, ApiCallback callback) {
        this.sessionApi = sessionApi;
        this.activity = activity;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
        String username = json.optString("username", "");
        if (username.length() == 0) {
            username = json.optString("email", "");
        }
        sessionApi.login(activity, username, password, callback);
    }
}
