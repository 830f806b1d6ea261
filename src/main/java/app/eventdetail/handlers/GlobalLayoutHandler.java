/*
 * Decides on each global layout pass whether a long text needs its expand control. Kinds 0 and 1
 * inspect detailLabel or detailTitleTwo on an EventDetailActivity, and any other kind inspects
 * linkValue on a JobDetailActivity. When the text's layout has at least seven lines and the
 * seventh is ellipsized, the matching control is made visible. EventDetailClickListener and
 * ExpandDescriptionClickListener later hide those controls and expand the text. This handler only
 * ever sets VISIBLE, so it never hides a control it has shown.
 */
package app.eventdetail.handlers;

import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;

import app.binding.CollapsingHeaderBinding;
import app.binding.DetailScreenBinding;
import app.json.AppSettings;
import app.mvp.PresenterActivity;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

/**
 * Shows the "read more" control once a text is cut off after seven lines.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final int EVENT_DETAIL_LABEL = 0;
    private static final int EVENT_DETAIL_TITLE = 1;

    /**
     * Declared as PresenterActivity but cast per kind, so the kind must match the screen passed
     * in.
     */
    public final PresenterActivity target;
    public final int kind;

    public GlobalLayoutHandler(int kind, PresenterActivity activity) {
        this.kind = kind;
        target = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case EVENT_DETAIL_LABEL:
                final EventDetailActivity eventDetailActivity = (EventDetailActivity) target;
                // getLayout() is null until the view has been laid out, so an earlier pass leaves
                // the control unchanged. The link colour and link movement below are applied on
                // every pass of this kind, whether or not the text is cut off.
                Layout layout = ((CollapsingHeaderBinding) eventDetailActivity.getBinding()).detailLabel.getLayout();
                if (layout != null && layout.getLineCount() >= 7) {
                    // Index 6 is the seventh line. For example, a label cut at seven lines with
                    // trailing text ellipsized gives a non-zero count and shows detailValue, while
                    // a five-line label fails the line-count test first.
                    if (layout.getEllipsisCount(6) > 0) {
                        ((CollapsingHeaderBinding) eventDetailActivity.getBinding()).detailValue.setVisibility(View.VISIBLE);
                    }
                }
                ((CollapsingHeaderBinding) eventDetailActivity.getBinding()).detailLabel.setLinkTextColor(AppSettings.primaryColor);
                ((CollapsingHeaderBinding) eventDetailActivity.getBinding()).detailLabel.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // Event details title
            case EVENT_DETAIL_TITLE:
                final EventDetailActivity eventDetailActivity2 = (EventDetailActivity) target;
                Layout layout2 = ((CollapsingHeaderBinding) eventDetailActivity2.getBinding()).detailTitleTwo.getLayout();
                if (layout2 != null && layout2.getLineCount() >= 7) {
                    if (layout2.getEllipsisCount(6) > 0) {
                        ((CollapsingHeaderBinding) eventDetailActivity2.getBinding()).videoTitle.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Job details screen
            default:
                // Any kind other than 0 and 1 lands here and casts the target to
                // JobDetailActivity.
                final JobDetailActivity jobDetailActivity = (JobDetailActivity) target;
                Layout layout3 = ((DetailScreenBinding) jobDetailActivity.getBinding()).linkValue.getLayout();
                if (layout3 != null && layout3.getLineCount() >= 7) {
                    if (layout3.getEllipsisCount(6) > 0) {
                        ((DetailScreenBinding) jobDetailActivity.getBinding()).videoTitle.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


}
