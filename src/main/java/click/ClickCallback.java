package click;

import app.callback.ApiCallback;

/**
 * Told whether a save started from a click went through.
 */
public interface ClickCallback extends ApiCallback<Boolean> {
}
