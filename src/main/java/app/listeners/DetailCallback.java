/*
 * Callbacks a detail screen receives for load, save, cancel and error outcomes.
 */
package app.listeners;

import app.api.ApiClient;

import org.json.JSONObject;

public interface DetailCallback {
    void onCancelled();

    void onDataLoaded();

    void onError(ApiClient.ErrorType errorType, JSONObject jSONObject);

    void onSaved();
}
