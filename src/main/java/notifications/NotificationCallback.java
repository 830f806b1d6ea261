package notifications;

import app.api.ApiClient;

import org.json.JSONObject;

/**
 * Told when the notifications request fails.
 */
public interface NotificationCallback {
    void onError(ApiClient.ErrorType errorType, JSONObject response);
}
