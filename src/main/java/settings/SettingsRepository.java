/*
 * Fetches the app settings through an authenticated request and hands them to the caller's
 * callback. getSettings wraps that callback so a SystemSettings result first goes through join(),
 * while any other result and every error pass through untouched. fetch and load both end in
 * getSettings.
 */
package settings;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.DocumentListener;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import org.json.JSONObject;

/** Loads the school's app settings (GET app/settings); the callback gets a SystemSettings. */
public final class SettingsRepository {
    /**
     * Created by fetch on first use and reused on later calls.
     */
    public static SettingsRepository instance;

    public void getSettings(ApiCallback callback) {
        ApiCallback joined = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data instanceof SystemSettings ? ((SystemSettings) data).join() : data);
            }

            @Override
            public void onError(ApiClient.ErrorType type, JSONObject response) {
                callback.onError(type, response);
            }
        };
        DocumentListener listener = new DocumentListener(joined, 6);
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_SYSTEM_SETTINGS.url());
        builder.authenticated = true;
        // One listener receives both outcomes, so the wrapper's onSuccess or onError is reached
        // either way.
        builder.responseListener = listener;
        builder.errorListener = listener;
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    public void load(ApiCallback callback) {
        getSettings(callback);
    }

    public static void fetch(ApiCallback callback) {
        if (instance == null) {
            instance = new SettingsRepository();
        }
        instance.getSettings(callback);
    }
}
