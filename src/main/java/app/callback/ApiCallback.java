package app.callback;

import app.api.ApiClient;

import org.json.JSONObject;

/**
 * The outcome of one API request: its parsed data, or the error type and error body.
 * <p>
 * Implementors override one name of each group and callers call any of them: the names of a
 * group delegate round to one another, so a call reaches whichever one is overridden. Success:
 * onSuccess, onResponse, onResult, onSettingsLoaded, onMenuLoaded. Failure: onError, onFailure,
 * onResult(type, response), and onSuccess(type, response) and onResponse(type, response), which
 * lead to onError.
 */
public interface ApiCallback<T> {

    default void onSuccess(T data) {
        onResponse(data);
    }

    default void onResponse(T data) {
        onResult(data);
    }

    default void onResult(T data) {
        onSettingsLoaded(data);
    }

    default void onSettingsLoaded(T data) {
        onMenuLoaded(data);
    }

    default void onMenuLoaded(T data) {
        onSuccess(data);
    }

    default void onError(ApiClient.ErrorType type, JSONObject response) {
        onFailure(type, response);
    }

    default void onFailure(ApiClient.ErrorType type, JSONObject response) {
        onResult(type, response);
    }

    default void onResult(ApiClient.ErrorType type, JSONObject response) {
        onError(type, response);
    }

    default void onSuccess(ApiClient.ErrorType type, JSONObject response) {
        onError(type, response);
    }

    default void onResponse(ApiClient.ErrorType type, JSONObject response) {
        onError(type, response);
    }
}
