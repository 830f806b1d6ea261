/*
 * Adapts Volley results for an ApiCallback, and responseKind chooses how. On error, every kind
 * maps the error type with parseErrorType; only kind 1 also passes the parsed server error body,
 * and every other kind passes an empty JSONObject. On success, kind 4 reports Boolean.TRUE, kind 5
 * reports the response's url value as a string, and any other kind parses a UserProfile.
 */
package app.event;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.chat.JsonFields;
import app.json.JsonWrapper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.android.volley.VolleyError;
import net.HttpClient;
import org.json.JSONObject;

public final class ResponseHandler implements HttpClient.ErrorListener, HttpClient.MessageListener {
    public final ApiCallback callback;
    public final int responseKind;

    public ResponseHandler(ApiCallback callback, int kind) {
        this.responseKind = kind;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        ApiCallback callback = this.callback;
        switch (responseKind) {
            case 0:
                callback.onFailure(ApiClient.ApiRequestFactory.parseErrorType(error), new JSONObject());
                return;
            case 1:
                callback.onFailure(ApiClient.ApiRequestFactory.parseErrorType(error), ApiClient.ApiRequestFactory.parseErrorBody(error));
                return;
            case 2:
                callback.onFailure(ApiClient.ApiRequestFactory.parseErrorType(error), new JSONObject());
                return;
            default:
                callback.onFailure(ApiClient.ApiRequestFactory.parseErrorType(error), new JSONObject());
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        int kind = this.responseKind;
        JSONObject jSONObject = (JSONObject) response;
        switch (kind) {
            case 4:
                callback.onSuccess(Boolean.TRUE);
                return;
            case 5:
                Object obj = "";
                // A missing url gives "". A String is passed as it is, and a Boolean becomes "".
                // Any other value becomes its toString(), so 42 yields "42".
                Object string = JsonWrapper.JsonAccess.optObjectValue(jSONObject, "url", "");
                try {
                    string = (String) string;
                    obj = string;
                } catch (ClassCastException classCastException) {
                    if (!(string instanceof Boolean)) {
                        obj = string.toString();
                    }
                }
                callback.onSuccess(obj);
                return;
            default:
                UserProfile profile = UserProfile.UserProfileParser.parse(jSONObject);
                // The FCM token fetch only starts here, and the profile is delivered right away
                // without waiting for it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new JsonFields(13));
                callback.onSuccess(profile);
                return;
        }
    }
}
