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
    public final String comment;
    public final boolean attending;

    public RsvpConfirmClickListener(EventDetailActivity activity, String slotTime, boolean attending, String comment) {
        this.activity = activity;
        this.attending = attending;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EventDetailPresenter detailPresenter = activity.presenter;
        // Nothing is sent when there is no presenter or no loaded event.
        if (detailPresenter != null) {
            final String comment = this.comment;

            Event mEvent = detailPresenter.model;
            if (mEvent == null) {
                return;
            } else if (mEvent instanceof Workshop) {
                // The comment is also passed to the callback as its slotTime, so a non-empty
                // comment makes the callback read time_slot_info.
                detailPresenter.repository.attendWorkshop(new RsvpSuccessCallback(detailPresenter, this.attending, comment), mEvent.id, this.attending, comment, true);
            } else if (mEvent instanceof InfoSession) {
                detailPresenter.repository.attendInfoSession(new RsvpSlotSuccessCallback(detailPresenter, this.attending, comment),
                        mEvent.id, this.attending, comment, true);
            }

        }
    }
}
