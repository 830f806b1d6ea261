/*
 * Applies the same expand-or-back pattern to the title. READ_MORE lifts the line limit and
 * ellipsis on detailTitleTwo and hides videoTitle, the control GlobalLayoutHandler makes visible
 * when that title is truncated. Every other kind calls onBackPressed on the activity.
 */
package app.eventdetail.handlers;

import android.view.View;

import app.binding.CollapsingHeaderBinding;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

/**
 * Expands the event title text, or goes back.
 */
public final class ExpandDescriptionClickListener implements View.OnClickListener {
    public static final int READ_MORE = 0;
    public final EventDetailActivity activity;
    public final int kind;

    public ExpandDescriptionClickListener(EventDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View clickView) {
        switch (kind) {
            // Once expanded, the title stays expanded; nothing here shrinks it or shows videoTitle
            // again.
            case READ_MORE:
                ((CollapsingHeaderBinding) activity.getBinding()).detailTitleTwo.setMaxLines(Integer.MAX_VALUE);
                ((CollapsingHeaderBinding) activity.getBinding()).detailTitleTwo.setEllipsize(null);

                ((CollapsingHeaderBinding) activity.getBinding()).videoTitle.setVisibility(View.GONE);

                break;
            default:
                activity.onBackPressed();
        }
    }

}
