package announcements;

import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

/**
 * Result of marking a pushed announcement read; the screen does not wait for it.
 */
public final class MarkReadPresenter implements ApiCallback {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
    }
}
