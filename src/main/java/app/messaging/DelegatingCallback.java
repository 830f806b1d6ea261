package app.messaging;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import tasks.TokenListener;
import tasks.TokenTask;

/**
 * Shared callback picked by kind. Kind 8 receives the FCM registration token fetched after a login
 * and registers this device for notifications (target is a Context). Every other kind is a
 * request's error listener: the ApiCallback target gets the error type and an empty body.
 */
public final class DelegatingCallback implements Response.ErrorListener, TokenListener {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
        ((ApiCallback) this.target).onError(errorType, new JSONObject());
    }

    @Override
    public void onTokenFetched(TokenTask task) {
        // A failed fetch is only logged; the device stays registered under its previous token.
        if (!task.isSuccessful()) {
            Log.e("FirebaseError", "Fetching FCM registration token failed", task.getException());
            return;
        }
        CSMApplication.AppUtils.registerDevice((String) task.getResult());
    }
}
