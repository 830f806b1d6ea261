/*
 * Sends an RSVP when the user confirms a dialog, reading the event from the activity's presenter.
 * A Workshop goes through attendWorkshop with RsvpSuccessCallback, and an InfoSession goes through
 * attendInfoSession with RsvpSlotSuccessCallback. Both calls pass the stored waitlist flag and
 * time slot. A missing presenter, a missing model or an event of another type sends nothing.
 */
package app.eventdetail.handlers;

import android.content.DialogInterface;

import app.event.Event;
import app.event.InfoSession;
import app.event.Workshop;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

/**
 * Sends the RSVP once the user confirms the dialog.
 */
public final class RsvpConfirmClickListener implements DialogInterface.OnClickListener {
    public final EventDetailActivity activity;
    public final String timeSlot;
    public final boolean waitlist;

    public RsvpConfirmClickListener(EventDetailActivity activity, String startTime, boolean waitlist, String timeSlot) {
        this.activity = activity;
        this.waitlist = waitlist;
        this.timeSlot = timeSlot;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog button in which is not checked, so any click that reaches this listener sends
        // the request.
        EventDetailPresenter detailPresenter = activity.presenter;
        if (detailPresenter != null) {

            Event mEvent = detailPresenter.model;
            if (mEvent == null) {
                return;
            } else if (mEvent instanceof Workshop) {
                // The time slot is also passed to the callback, so a non-empty time slot makes the
                // callback read time_slot_info.
                detailPresenter.repository.attendWorkshop(new RsvpSuccessCallback(detailPresenter, this.waitlist, this.timeSlot), mEvent.id, this.waitlist, this.timeSlot, true);
            } else if (mEvent instanceof InfoSession) {
                detailPresenter.repository.attendInfoSession(new RsvpSlotSuccessCallback(detailPresenter, this.waitlist, this.timeSlot),
                        mEvent.id, this.waitlist, this.timeSlot, true);
            }

        }
    }
}
