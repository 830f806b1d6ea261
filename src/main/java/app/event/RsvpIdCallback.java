/*
 * Extracts one identifier string from a JSON response and passes it to the listener's onSuccess.
 * The flag fixed at construction decides which key is read, so an instance always reports the same
 * field.
 */
package app.event;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.json.JsonWrapper;

public final class RsvpIdCallback implements Q0.p_2.b_2 {
    public final boolean useRsvpId;
    public final ApiCallback listener;

    public RsvpIdCallback(final boolean useRsvpId, final ApiCallback listener) {
        this.useRsvpId = useRsvpId;
        this.listener = listener;
    }

    @Override
    public final void d(final Object o) {
        final JSONObject jsonObject = (JSONObject) o;

        // Reports "rsvp_id" when the flag is set, otherwise "id".
        JsonWrapper jsonWrapper = new JsonWrapper(jsonObject);
        final String key = useRsvpId ? "rsvp_id" : "id";

        this.listener.onSuccess(jsonWrapper.getString(key));
    }
}
