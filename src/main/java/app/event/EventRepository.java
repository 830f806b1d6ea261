/*
 * Builds and submits authenticated requests for events: details and lists, info session and
 * workshop sign-ups, career fair attendance and RSVPs, employer lists and interest marks, and chat
 * queue actions. Each method formats an ApiEndpoint URL and may add a JSON body. It then picks a
 * listener and an error listener that adapt the response for the caller's callback, and hands the
 * built request to NetworkConfig. Results are reported through those callbacks rather than
 * returned. Most methods are static. The instance methods pass this repository to their response
 * handlers or read its cached page state, and getInstance returns the repository that the holder
 * yields.
 */
package app.event;

import android.net.Uri;
import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.ErrorHandler;
import app.documents.DocumentListener;
import app.documents.DocumentStoreCallback;
import app.documents.ModelsCallback;
import app.documents.ResultCallback;
import app.events.filter.EventSearchPresenter;
import app.http.AuthErrorInterceptor;
import app.http.JsonArrayRequest;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.ApiResponseHandler;
import app.jobs.CallbackHandler;
import app.json.JsonWrapper;
import app.common.ViewInflater;
import java.util.ArrayList;
import java.util.List;
import com.android.volley.DefaultRetryPolicy;
import org.json.JSONObject;

public final class EventRepository {
    public static final EventRepository Companion = new EventRepository();
    /** The shared repository that the holder hands out. */
    public static final EventRepository instance = new EventRepository();
    /**
     * Built in the static block from a ResultSupplier and read by InstanceProvider.
     */
    public static final w6.f_2 holder;
    /**
     * When this is non-null, loadUnifiedEvents answers from it instead of issuing a request.
     */
    public ArrayList cachedEmployers;
    public ArrayList cachedList;
    /**
     * Reported with the cached list by loadUnifiedEvents, together with filter.
     */
    public int page;
    public JsonWrapper filter;
    public int total;

    static {
        // This runs after Companion and instance are created, because static fields and blocks
        // initialize in source order.
        ResultSupplier supplier = new ResultSupplier();
        holder = new w6.f_2<>(supplier);
    }

    /**
     * Updates an existing career fair RSVP. The RSVP id goes in the URL and the other two ids go
     * in the body: eventId "e1" and resumeId "c1" send {"event":"e1","resume":"c1"} to the URL
     * formatted with rsvpId. Any exception, including the JSONException that put declares, escapes
     * unchanged through rethrow.
     */
    public static void editElleZoRsvp(ApiCallback callback, String eventId, String resumeId, String rsvpId) {
        try {
            String editUrl = ApiEndpoint.URL_EDIT_CF_RSVP.format(rsvpId);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("event", eventId);
            jSONObject.put("resume", resumeId);

            JsonObjectRequest.JsonObjectRequestBuilder cfUrl = new JsonObjectRequest.JsonObjectRequestBuilder(editUrl);
            cfUrl.method = 2;
            cfUrl.authenticated = true;
            cfUrl.body = jSONObject;
            cfUrl.listener = new KeywordsLocationsCallback(callback, 1);
            cfUrl.errorListener = new DocumentStoreCallback(callback, 3);
            NetworkConfig.prepareSecureRequest(cfUrl.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Sends the chosen resume with the RSVP, the same request as editElleZoRsvp. */
    public static void shareResume(ApiCallback callback, String eventId, String resumeId, String rsvpId) {
        editElleZoRsvp(callback, eventId, resumeId, rsvpId);
    }

    /** Sends the resume picked for a virtual fair with the RSVP, the same request as editElleZoRsvp. */
    public static void submitResume(ApiCallback callback, String eventId, String resumeId, String rsvpId) {
        editElleZoRsvp(callback, eventId, resumeId, rsvpId);
    }

    /**
     * When isRsvp is true, this cancels the RSVP whose id is id. When it is false, it uses the
     * attend-cancel URL built from eventId and id. There is no body, and each outcome goes through
     * a ResponseCallback or a ResponseHandler.
     */
    public static void cancelAttendance(ApiCallback callback, String eventId, String id, boolean isRsvp) {
        String attendingUrl = ApiEndpoint.URL_CANCEL_CF_ATTEND.format(eventId, id);
        String cancelUrl = isRsvp ? ApiEndpoint.URL_EDIT_CF_RSVP.format(id) : attendingUrl;
        JsonObjectRequest.JsonObjectRequestBuilder cancelCfUrl = new JsonObjectRequest.JsonObjectRequestBuilder(cancelUrl);
        cancelCfUrl.method = 3;
        cancelCfUrl.authenticated = true;
        cancelCfUrl.listener = new ResponseCallback(callback, 3);
        cancelCfUrl.errorListener = new ResponseHandler(callback, 2);
        NetworkConfig.prepareSecureRequest(cancelCfUrl.build(), false);
    }

    /**
     * Both body keys are optional: waitlist appears only when true, and time_slot only when
     * timeSlot is non-empty, so false and "" send {}. timeSlot must not be null, because length()
     * is called on it.
     */
    public static void attendInfoSession(ApiCallback callback, String infoSessionId, boolean waitlist, String timeSlot, boolean overrideConflicts) {
        try {
            JSONObject obj = new JSONObject();
            if (waitlist) {
                obj.put("waitlist", true);
            }
            if (timeSlot.length() > 0) {
                obj.put("time_slot", timeSlot);
            }

            String attendUrl = ApiEndpoint.URL_ATTEND_INFO_SESSION.formatUrl(infoSessionId);
            // The flag is added as the URL's query, so a base URL U becomes
            // U?override_conflicts=1.
            String requestUrl = overrideConflicts ? attendUrl.concat("?override_conflicts=1") : attendUrl;
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(requestUrl);
            builder.method = 1;
            builder.authenticated = true;
            builder.body = obj;
            builder.listener = new ResponseCallback(callback, 2);
            builder.errorListener = new ResponseHandler(callback, 1);
            NetworkConfig.prepareSecureRequest(builder.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Follows the same body and URL rules as attendInfoSession, against the workshop endpoint and
     * with its own pair of listeners.
     */
    public static void attendWorkshop(ApiCallback callback, String workshopId, boolean waitlist, String timeSlot, boolean overrideConflicts) {
        try {
            JSONObject obj = new JSONObject();
            if (waitlist) {
                obj.put("waitlist", true);
            }
            if (timeSlot.length() > 0) {
                obj.put("time_slot", timeSlot);
            }

            String attendUrl = ApiEndpoint.URL_ATTEND_WORKSHOP.formatUrl(workshopId);
            String requestUrl = overrideConflicts ? attendUrl.concat("?override_conflicts=1") : attendUrl;
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(requestUrl);
            builder.method = 1;
            builder.authenticated = true;
            builder.body = obj;
            builder.listener = new FieldListCallback(callback, 1);
            builder.errorListener = new DocumentListener(callback, 2);
            NetworkConfig.prepareSecureRequest(builder.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * isRsvp switches both the URL and the body. When true, it posts {"attendee": key, "event":
     * eventId} to the RSVP URL, which carries no event id. When false, it posts {"student": key}
     * to the attend URL formatted with eventId. RsvpIdCallback is told which form was used.
     */
    public static void attendElleZo(ApiCallback callback, String eventId, String key, boolean isRsvp) {
        try {
            String attendingUrl = ApiEndpoint.URL_CF_ATTEND.format(eventId);
            if (isRsvp) {
                attendingUrl = ApiEndpoint.URL_CF_RSVP.format();
            }
            JSONObject jsonBody2 = new JSONObject();
            if (isRsvp) {
                jsonBody2.put("attendee", key);
                jsonBody2.put("event", eventId);
            } else {
                jsonBody2.put("student", key);
            }

            JsonObjectRequest.JsonObjectRequestBuilder cfAttendingUrl = new JsonObjectRequest.JsonObjectRequestBuilder(attendingUrl);
            cfAttendingUrl.method = 1;
            cfAttendingUrl.authenticated = true;
            cfAttendingUrl.body = jsonBody2;
            cfAttendingUrl.listener = new RsvpIdCallback(isRsvp, callback);
            cfAttendingUrl.errorListener = new SchoolDetailsCallback(callback, 2);
            JsonObjectRequest request = cfAttendingUrl.build();
            // With Volley's DefaultRetryPolicy, this means a 60-second timeout and zero retries,
            // so a timed-out attend request is not sent a second time.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkConfig.prepareSecureRequest(request, false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Fetches a JSON array for the event id held in thisEmployerDetail. CallbackHandler receives
     * that same detail object along with the callback.
     */
    public static void loadEmployerProfileFields(ApiCallback callback, EventDetail thisEmployerDetail) {
        String detailProfileUrl = ApiEndpoint.URL_CF_EMPLOYER_PROFILE_FIELDS.format(thisEmployerDetail.eventId);
        JSONObject requestBody = new JSONObject();
        CallbackHandler profileCallback = new CallbackHandler(3, thisEmployerDetail, callback);
        FieldListCallback detailErrorListener = new FieldListCallback(callback, 0);
        AuthErrorInterceptor detailAuthInterceptor = new AuthErrorInterceptor(detailErrorListener);
        JsonArrayRequest detailCallbackRequest = new JsonArrayRequest(detailProfileUrl, requestBody, profileCallback, detailAuthInterceptor);
        // As with every JsonArrayRequest here, the interceptor must get its request before the
        // request is handed over.
        detailAuthInterceptor.request = detailCallbackRequest;
        NetworkConfig.prepareRequest(detailCallbackRequest, true);
    }

    /**
     * Neither a method nor a body is set, so the builder's defaults apply.
     */
    public static void loadChatList(ApiCallback callback, String eventId) {
        String chatUrl = ApiEndpoint.URL_VCF_CHAT_LIST.formatUrl(eventId);
        JsonObjectRequest.JsonObjectRequestBuilder vcUrl = new JsonObjectRequest.JsonObjectRequestBuilder(chatUrl);
        vcUrl.authenticated = true;
        vcUrl.listener = new ModelsCallback(callback, 1);
        vcUrl.errorListener = new ResponseCallback(callback, 0);
        NetworkConfig.prepareSecureRequest(vcUrl.build(), false);
    }

    public static void loadEmployerDetail(ApiCallback callback, String employerId, String eventId, String unused) {
        // Both ids go into the URL, and both are also given to EventDetailsCallback.
        String detailUrl = ApiEndpoint.URL_CF_EMPLOYER_DETAIL.formatUrl(employerId, eventId);
        JsonObjectRequest.JsonObjectRequestBuilder request = new JsonObjectRequest.JsonObjectRequestBuilder(detailUrl);
        request.authenticated = true;
        request.listener = new EventDetailsCallback(callback, employerId, eventId);
        request.errorListener = new SchoolDetailsCallback(callback, 1);
        NetworkConfig.prepareSecureRequest(request.build(), true);
    }

    /**
     * Query parameters are appended in a fixed order. For example, perPage 20, page 2, topTen
     * true, keyword "data lab" and filters "" give the base URL plus
     * "&perPage=20&page=2&topten=1&filters[name]=data%20lab". keyword is encoded with Uri.encode,
     * but filters is appended as it stands, so it must already be an encoded "&key=value" string.
     * Neither may be null, since length() is called on both.
     */
    public final void loadEmployerList(app.callback.ResultCallback<List<? extends Employer>> callback, String elleZoId, int perPage, int page, boolean topTen, String keyword, String filters) {
        String employerListUrl =
                ApiEndpoint.URL_CF_EMPLOYER_LIST.formatUrl(elleZoId) + "&perPage=" + perPage + "&page=" + page;
        if (topTen) {
            employerListUrl = ViewInflater.concat(employerListUrl, "&topten=1");
        }
        if (keyword.length() > 0) {
            employerListUrl = ViewInflater.concat(employerListUrl, "&filters[name]=", Uri.encode(keyword));
        }
        String requestUrl = filters.length() > 0 ? ViewInflater.concat(employerListUrl, filters) : employerListUrl;
        JsonObjectRequest.JsonObjectRequestBuilder employerList = new JsonObjectRequest.JsonObjectRequestBuilder(requestUrl);
        employerList.authenticated = true;
        // ProfileDataCallback receives this repository as well as the caller's callback.
        employerList.listener = new ProfileDataCallback(0, callback, this);
        employerList.errorListener = new ErrorHandler(callback, 6);
        NetworkConfig.prepareSecureRequest(employerList.build(), false);
    }

    /**
     * Posts {"eventRegistration": registrationId}. The URL carries no arguments, so the
     * registration alone identifies the queue.
     */
    public static void joinChatQueue(ApiCallback callback, String registrationId) {
        try {
            String chatUrl = ApiEndpoint.URL_JOIN_CHAT_QUEUE.formatUrl();
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("eventRegistration", registrationId);

            JsonObjectRequest.JsonObjectRequestBuilder chatRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(chatUrl);
            chatRequestBuilder.method = 1;
            chatRequestBuilder.authenticated = true;
            chatRequestBuilder.body = jsonBody;
            chatRequestBuilder.listener = new DocumentListener(callback, 1);
            chatRequestBuilder.errorListener = new SchoolDetailsCallback(callback, 0);
            NetworkConfig.prepareSecureRequest(chatRequestBuilder.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The chat request id in the URL identifies the queue entry, and no body is set.
     */
    public static void leaveChatQueue(ApiCallback callback, String chatRequestId) {
        String chatUrl = ApiEndpoint.URL_LEAVE_CHAT_QUEUE.formatUrl(chatRequestId);
        JsonObjectRequest.JsonObjectRequestBuilder chatRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(chatUrl);
        chatRequestBuilder.method = 3;
        chatRequestBuilder.authenticated = true;
        chatRequestBuilder.listener = new ResponseCallback(callback, 1);
        chatRequestBuilder.errorListener = new ResponseHandler(callback, 0);
        NetworkConfig.prepareSecureRequest(chatRequestBuilder.build(), false);
    }

    /** Leaves an employer's chat queue, the same request as leaveChatQueue. */
    public final void cancelChat(ApiCallback callback, String chatRequestId) {
        leaveChatQueue(callback, chatRequestId);
    }

    /**
     * Both ids go into the URL, and no body is set.
     */
    public static void unmarkEmployerInterested(ApiCallback callback, String toptenId, String eventId) {
        String unmarkUrl = ApiEndpoint.URL_CF_UNMARK_EMPLOYER_INTERESTED.format(toptenId, eventId);
        JsonObjectRequest.JsonObjectRequestBuilder unmarkRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(unmarkUrl);
        unmarkRequestBuilder.method = 3;
        unmarkRequestBuilder.authenticated = true;
        unmarkRequestBuilder.listener = new ResultCallback(callback, 3);
        unmarkRequestBuilder.errorListener = new ModelsCallback(callback, 3);
        NetworkConfig.prepareSecureRequest(unmarkRequestBuilder.build(), false);
    }

    /**
     * The RSVP id goes in the URL. status, eventId and resumeId are sent as availability_status,
     * event and resume.
     */
    public static void saveChatStatus(ApiCallback callback, String eventId, String rsvpId, String status, String resumeId) {
        try {
            String chatUrl = ApiEndpoint.URL_SAVE_CHAT_STATUS.format(rsvpId);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("availability_status", status);
            jsonBody.put("event", eventId);
            jsonBody.put("resume", resumeId);

            JsonObjectRequest.JsonObjectRequestBuilder chatRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(chatUrl);
            chatRequestBuilder.method = 2;
            chatRequestBuilder.authenticated = true;
            chatRequestBuilder.body = jsonBody;
            chatRequestBuilder.listener = new KeywordsLocationsCallback(callback, 0);
            chatRequestBuilder.errorListener = new DocumentStoreCallback(callback, 2);
            NetworkConfig.prepareSecureRequest(chatRequestBuilder.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Saves the student's chat availability, the same request as saveChatStatus. */
    public final void updateChatStatus(ApiCallback callback, String eventId, String rsvpId, String status, String resumeId) {
        saveChatStatus(callback, eventId, rsvpId, status, resumeId);
    }

    public static void markEmployerInterested(ApiCallback callback, String eventId, String employerId) {
        try {
            String employerUrl = ApiEndpoint.URL_CF_MARK_EMPLOYER_INTERESTED.format();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("event", eventId);
            jSONObject.put("employer", employerId);

            JsonObjectRequest.JsonObjectRequestBuilder employerRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(employerUrl);
            employerRequestBuilder.method = 1;
            employerRequestBuilder.authenticated = true;
            employerRequestBuilder.listener = new ResultCallback(callback, 2);
            employerRequestBuilder.errorListener = new ModelsCallback(callback, 2);
            // The body can be assigned after the listeners, because nothing reads the builder
            // until build().
            employerRequestBuilder.body = jSONObject;
            NetworkConfig.prepareSecureRequest(employerRequestBuilder.build(), false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Maps eventType to a detail URL, so "career_fair" uses URL_CF_DETAIL. Any other type leaves
     * infoUrl empty, and the method reports ErrorType.UNKNOWN with an empty body at once, without
     * a request. eventType must not be null, since hashCode() is called on it.
     */
    public final void loadEventDetail(ApiCallback<Event> callback, String eventId, int position, String eventType) {
        String infoUrl;
        int hashCode = eventType.hashCode();
        infoUrl = "";
        if (hashCode != -1007615995) {
            if (hashCode != -849508539) {
                if ((hashCode == 35762567) && eventType.equals("workshop")) {
                    infoUrl = ApiEndpoint.URL_WORKSHOP_DETAIL.formatUrl(eventId);
                }
            } else if (eventType.equals("career_fair")) {
                infoUrl = ApiEndpoint.URL_CF_DETAIL.formatUrl(eventId);
            }
        } else if (eventType.equals("info_session")) {
            infoUrl = ApiEndpoint.URL_INFO_SESSION_DETAIL.formatUrl(eventId);
        }

        if (infoUrl.length() > 0) {
            JsonObjectRequest.JsonObjectRequestBuilder infoDetailRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(infoUrl);
            infoDetailRequestBuilder.authenticated = true;
            // EventDetailHandler needs the type and position to build the matching model.
            infoDetailRequestBuilder.listener = new EventDetailHandler(eventType, eventId, callback, position, this);
            infoDetailRequestBuilder.errorListener = new ModelsCallback(callback, 4);
            NetworkConfig.prepareSecureRequest(infoDetailRequestBuilder.build(), true);
            return;
        }
        callback.onFailure(ApiClient.ErrorType.UNKNOWN, new JSONObject());
    }

    public final void loadEventDetails(ApiCallback<Event> callback, String eventId, int position, String eventType) {
        loadEventDetail(callback, eventId, position, eventType);
    }

    /**
     * When cachedEmployers is non-null, this reports the cached list with this.page and
     * this.filter and ignores perPage, page and filterString. Otherwise it appends filterString as
     * it stands to the formatted URL and gives ApiResponseHandler this repository.
     */
    public final void loadUnifiedEvents(app.callback.ResultCallback<EventSearchPresenter.EventsPage> callback, int perPage, int page, String filterString) {
        ArrayList eventList = this.cachedEmployers;
        if (eventList != null) {
            EventSearchPresenter.EventsPage eventsPage = new EventSearchPresenter.EventsPage(eventList, this.filter);
            callback.onSuccess(this.page, eventsPage);
            return;
        }

        String eventListUrl = ApiEndpoint.URL_UNIFIED_EVENTS.formatUrl(perPage, page).concat(filterString);
        JsonObjectRequest.JsonObjectRequestBuilder filterStr = new JsonObjectRequest.JsonObjectRequestBuilder(eventListUrl);
        filterStr.authenticated = true;
        filterStr.listener = new ApiResponseHandler(2, callback, this);
        filterStr.errorListener = new ErrorCallback(callback, 0);
        NetworkConfig.prepareSecureRequest(filterStr.build(), false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler treats
        // that path as ending. The method never returns normally.
        throw (T) thrown;
    }

    public static EventRepository getInstance() {
        // Delegates to InstanceProvider, which reads holder and casts the result to
        // EventRepository.
        return InstanceProvider.getInstance();
    }

    public static final class InstanceProvider {
        public static EventRepository getInstance() {
            return (EventRepository) EventRepository.holder.a();
        }
    }
}
