/*
 * Turns a JSON response into one boolean for the ApiCallback: with deleteMode set it reads the
 * "deleted" key, otherwise "dismissed", passing false as the fallback to JsonWrapper.getBoolean.
 */
package app.jobs2;

import org.json.JSONObject;

import app.json.JsonWrapper;
import app.callback.ApiCallback;

public final class DismissResultCallback implements Q0.p_2.b_2 {
    public final ApiCallback callback;
    public final boolean deleteMode;

    public DismissResultCallback(boolean deleteMode, ApiCallback callback) {
        this.deleteMode = deleteMode;
        this.callback = callback;
    }

    @Override
    public final void d(Object message) {
        JSONObject json = (JSONObject) message;
        if (this.deleteMode) {
            this.callback.onResult(new JsonWrapper(json).getBoolean("deleted", false));
        } else {
            this.callback.onResult(new JsonWrapper(json).getBoolean("dismissed", false));
        }
    }
}
