/*
 * READ_MORE removes the line limit and ellipsis from the event description and hides the
 * detailValue control, which GlobalLayoutHandler shows when the text is cut off. Any other kind
 * runs the activity's back handling.
 */
package app.eventdetail.handlers;

import android.view.View;

import app.binding.CollapsingHeaderBinding;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

/**
 * Expands the event description, or goes back.
 */
public final class EventDetailClickListener implements View.OnClickListener {
    public static final int READ_MORE = 0;
    public final EventDetailActivity activity;
    public final int kind;

    public EventDetailClickListener(EventDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View clickView) {
        switch (kind) {
            // A max-lines value of Integer.MAX_VALUE together with a null ellipsize lets the full
            // text show. Nothing here collapses the text again.
            case READ_MORE:
                ((CollapsingHeaderBinding) activity.getBinding()).detailLabel.setMaxLines(Integer.MAX_VALUE);
                ((CollapsingHeaderBinding) activity.getBinding()).detailLabel.setEllipsize(null);

                ((CollapsingHeaderBinding) activity.getBinding()).detailValue.setVisibility(View.GONE);
                break;
            default:
                activity.onBackPressed();

        }

    }

}
