/*
 * Turns a JSON response into one boolean for the ApiCallback: in removeMode it reads the "removed"
 * key, otherwise "added", passing false as the fallback to JsonWrapper.getBoolean.
 */
package app.jobs2;

import org.json.JSONObject;

import app.json.JsonWrapper;
import app.callback.ApiCallback;

public final class AddRemoveResultCallback implements Q0.p_2.b_2 {
    public final ApiCallback callback;
    public final boolean removeMode;

    public AddRemoveResultCallback(boolean removeMode, ApiCallback callback) {
        this.removeMode = removeMode;
        this.callback = callback;
    }

    @Override
    public final void d(Object message) {
        JSONObject json = (JSONObject) message;
        if (this.removeMode) {
            this.callback.onResult(new JsonWrapper(json).getBoolean("removed", false));
        } else {
            this.callback.onResult(new JsonWrapper(json).getBoolean("added", false));
        }
    }
}
