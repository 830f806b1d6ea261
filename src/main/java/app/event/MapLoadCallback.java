package app.event;

import app.api.ApiClient;
import app.callback.ApiCallback;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * One instance per day with booth maps. Each stores its day's maps, marks the day done and
 * delivers the session when no day is left unmarked.
 */
public final class MapLoadCallback implements ApiCallback {
    public final ApiCallback<Event> callback;
    public final Session session;
    public final Session.SessionSlot slot;

    public MapLoadCallback(Session.SessionSlot sessionSlot, Session session, ApiCallback<Event> sessionApiCallback) {
        this.slot = sessionSlot;
        this.session = session;
        this.callback = sessionApiCallback;
    }

    @Override
    public final void onFailure(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        // The server's error body is passed on. A failed day is never marked, so later successes
        // never deliver the session.
        JSONObject errorBody = jSONObject;
        callback.onFailure(errorType, errorBody);
    }

    @Override
    public final void onSuccess(Object obj) {
        Iterable loadedMaps = (ArrayList) obj;
        Session.SessionSlot sessionSlot = this.slot;
        // Cleared first, so a repeated load replaces the booths instead of appending.
        sessionSlot.booths.clear();
        for (SelteTo selteTo : (Iterable<SelteTo>) loadedMaps) {
            sessionSlot.booths.add(selteTo);
        }
        // Marked before the check below so this day counts as done.
        sessionSlot.highlighted = true;
        Session session = this.session;
        ArrayList<Session.SessionSlot> slots = session.slots;
        // The session is delivered only after every day's booth maps have loaded.
        if (!slots.isEmpty()) {
            for (Session.SessionSlot daySlot : slots) {
                if (!daySlot.highlighted) {
                    return;
                }
            }
        }
        callback.onSuccess(session);
    }
}
