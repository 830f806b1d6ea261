/*
 * Applies the result of an info-session RSVP to the presenter's event and then tells the view. On
 * success, the response's rsvp_id and the requested waitlist flag are written to the model. When a
 * time slot was requested, the slot's label, start and end are copied from the time_slot_info
 * object. Only then is onRsvpSuccess called, so the view reads the updated event. On failure the
 * view gets onRsvpFailure.
 */
package app.eventdetail.handlers;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;
import app.json.JsonWrapper;

import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

public final class RsvpSlotSuccessCallback implements ApiCallback {
    public final EventDetailPresenter presenter;
    public final boolean waitlist;
    public final String timeSlot;

    /**
     * timeSlot must be non-null, because onSuccess calls length() on it. An empty string means no
     * slot was chosen.
     */
    public RsvpSlotSuccessCallback(EventDetailPresenter presenter, boolean waitlist, String timeSlot) {
        this.presenter = presenter;
        this.waitlist = waitlist;
        this.timeSlot = timeSlot;
    }

    @Override
    public void onFailure(ApiClient.ErrorType sympErrorType, JSONObject errorJson) {
        Intrinsics.checkNotNullParameter(sympErrorType, "sympErrorType");
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onRsvpFailure();
        }
    }

    @Override
    public void onSuccess(Object dataObject) {
        // The response must be a non-null JsonWrapper: any other type fails the cast, and null
        // fails the not-null check.
        JsonWrapper responseHelper = (JsonWrapper)dataObject;
        Intrinsics.checkNotNullParameter(responseHelper, "responseHelper");
        Event currentEvent = presenter.model;
        if (currentEvent != null) {
            currentEvent.rsvpId = responseHelper.getString("rsvp_id");
        }

        Event currentEvent2 = presenter.model;
        if (null != currentEvent2) {
            // waitListed is set to the waitlist value from the request.
            currentEvent2.waitListed = waitlist;
        }

        if (timeSlot.length() > 0) {
            JsonWrapper helper2 = responseHelper.getChild("time_slot_info");
            // Each field write re-reads presenter.model and is skipped when the model is null,
            // while the view is still notified afterwards.
            Event currentEvent3 = presenter.model;
            if (currentEvent3 != null) {
                currentEvent3.timeslotLabel = helper2.getString("label");
            }
            Event currentEvent4 = presenter.model;
            if (currentEvent4 != null) {
                currentEvent4.displayStartTime = helper2.getDate("start");
            }
            Event currentEvent5 = presenter.model;
            if (currentEvent5 != null) {
                currentEvent5.displayEndTime = helper2.getDate("end");
            }
        }

        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onRsvpSuccess();
        }
    }
}
