/*
 * Acts on the event detail screen according to kind: RESUME dismisses the activity's
 * mBottomSheetDialog, and any other kind asks the presenter to cancel the registration.
 */
package app.eventdetail.handlers;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Closes the resume sheet, or cancels the registration.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public static final int RESUME = 0;
    public final EventDetailActivity activity;
    public final int kind;

    public SheetDismissClickListener(EventDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case RESUME:
                // This kind requires mBottomSheetDialog to have been assigned before the tap;
                // otherwise the branch below throws instead of dismissing.
                AppCompatDialog resumeSheet = activity.mBottomSheetDialog;
                // A missing sheet ends in a NullPointerException (throw null) after the
                // throwUninitializedPropertyAccessException call.
                if (resumeSheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
                    throw null;
                }
                resumeSheet.dismiss();

                break;
            default:
                // With a null presenter the tap has no effect.
                EventDetailPresenter mPresenter = activity.presenter;
                if (mPresenter != null) {
                    mPresenter.cancelRegistration();
                }

                break;
        }
    }

}
