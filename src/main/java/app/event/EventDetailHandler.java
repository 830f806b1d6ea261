/*
 * Turns a successful event detail response into a Workshop, InfoSession or Session, chosen by the
 * event type given at construction, and passes it to the callback. EventRepository.loadEventDetail
 * creates this handler as the listener for the detail request. For a career fair with days that
 * have booth maps, it starts one map request per such day and leaves delivery to MapLoadCallback
 * instead of calling the callback itself.
 */
package app.event;

import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.ErrorHandler;
import callbacks.ErrorCallback;
import app.http.AuthErrorInterceptor;
import app.http.JsonArrayRequest;
import app.http.NetworkConfig;
import java.util.ArrayList;
import net.HttpClient;
import org.json.JSONObject;

public final class EventDetailHandler implements HttpClient.MessageListener {
    public final String eventId;
    public final String eventType;
    public final EventRepository repository;
    public final ApiCallback callback;
    /**
     * The list position given to loadEventDetail, copied into the session's employerCount for
     * career fairs.
     */
    public final int position;

    public EventDetailHandler(String eventType, String eventId, ApiCallback callback, int position, EventRepository repository) {
        this.eventType = eventType;
        this.eventId = eventId;
        this.callback = callback;
        this.position = position;
        this.repository = repository;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        String type = this.eventType;
        // The hash code is only a quick pre-check, and each branch still confirms the type with
        // equals. A type that matches none of the three branches returns without calling the
        // callback, but loadEventDetail only builds this handler for those three types.
        int hashCode = type.hashCode();
        String id = this.eventId;
        ApiCallback callback = this.callback;
        if (hashCode != -1007615995) {
            if (hashCode != -849508539) {
                if (hashCode == 35762567 && type.equals("workshop")) {
                    Workshop workshop = new Workshop(id);
                    workshop.parseJson(jSONObject, type);
                    callback.onSuccess(workshop);
                    return;
                }
            } else if (type.equals("career_fair")) {
                // These defaults are set before parseJson runs, so the session keeps them unless
                // parsing replaces them.
                Session session = new Session(id);
                session.attendeeType = 1;
                session.allowStudentRsvp = true;
                session.attendingStatus = "";
                session.acceptsRegistrations = true;
                session.datesText = "";
                ArrayList<Session.SessionSlot> slots = new ArrayList<>();
                session.slots = slots;
                session.attendees = new ArrayList<>();
                session.joinInfo = "";
                session.employerCount = this.position;
                session.parseJson(jSONObject, type);
                // A slot with seltetoCount 0 is skipped. The first slot with a nonzero count
                // starts one pass over all slots, and the method then returns without delivering.
                // If there are no slots or every count is 0, the session is delivered at once
                // below. For example, counts [0, 2, 0] start one map request for the middle day
                // and mark the other two days done.
                if (!slots.isEmpty()) {
                    for (Session.SessionSlot sessionSlot : slots) {
                        if (sessionSlot.seltetoCount == 0) {
                            continue;
                        }
                        // Booth maps are loaded for every day that has one; the session is delivered once all are done.
                        for (Session.SessionSlot daySlot : session.slots) {
                            if (daySlot.seltetoCount > 0) {
                                MapLoadCallback mapLoadCallback = new MapLoadCallback(daySlot, session, callback);
                                String slotId = daySlot.slotId;
                                String selteToUrl = ApiEndpoint.URL_EVENTDAY_SELTETO.format(slotId);
                                JSONObject requestBody = new JSONObject();
                                ErrorCallback mapListener = new ErrorCallback(mapLoadCallback, 6);
                                ErrorHandler mapErrorListener = new ErrorHandler(mapLoadCallback, 3);
                                AuthErrorInterceptor interceptor = new AuthErrorInterceptor(mapErrorListener);
                                JsonArrayRequest mapRequest = new JsonArrayRequest(selteToUrl, requestBody, mapListener, interceptor);
                                // The interceptor is created before the request it wraps, so it
                                // gets its request here, before the request is handed to
                                // NetworkConfig.
                                interceptor.request = mapRequest;
                                NetworkConfig.prepareRequest(mapRequest, true);
                                continue;
                            }
                            // A day without maps is marked done up front, because MapLoadCallback
                            // delivers the session only once every slot is highlighted.
                            daySlot.highlighted = true;
                        }
                        return;
                    }
                }
                callback.onSuccess(session);
                return;
            }
        } else if (type.equals("info_session")) {
            InfoSession infoSession = new InfoSession(id);
            infoSession.employerId = "";
            infoSession.dateText = "";
            infoSession.room = "";
            infoSession.presenter = "";
            infoSession.audience = "";
            infoSession.contactName = "";
            infoSession.contactEmail = "";
            infoSession.topic = "";
            infoSession.parseJson(jSONObject, type);
            callback.onSuccess(infoSession);
            return;
        }
    }
}
