package errors;

import app.api.ApiClient;

import org.json.JSONObject;

/**
 * Told the error type and body of a failed request.
 */
public interface ErrorReceiver {
    void onError(ApiClient.ErrorType errorType, JSONObject response);
}
