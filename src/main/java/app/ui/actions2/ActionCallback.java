package app.ui.actions2;

import app.api.ApiClient;

import org.json.JSONObject;

/**
 * Told that a chat action failed.
 */
public interface ActionCallback {
    void onError(ApiClient.ErrorType errorType, JSONObject response);
}
