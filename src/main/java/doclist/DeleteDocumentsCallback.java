package doclist;

import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

/**
 * Result of deleting an upload the user paused: nothing is shown either way.
 */
public final class DeleteDocumentsCallback implements ApiCallback {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
    }
}
