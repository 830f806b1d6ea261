package listeners;

import app.api.ApiClient;

import org.json.JSONObject;

/**
 * Receives the object parsed from a response, or the error that replaced it.
 */
public interface JsonCallback {
    void onSuccess(Object data);

    void onError(ApiClient.ErrorType errorType, JSONObject response);
}
