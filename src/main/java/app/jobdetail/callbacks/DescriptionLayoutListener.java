/*
 * Runs after each layout pass of the job detail screen to finish setting up the feedback text. It
 * reveals the expand control only when the text is ellipsized on its seventh line. It then colours
 * links with the app's primary colour and makes them clickable.
 */
package app.jobdetail.callbacks;

import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;

import app.binding.DetailScreenBinding;
import app.json.AppSettings;
import app.mvp.ViewBindingActivity;

import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final JobDetailActivity activity;
    public DescriptionLayoutListener(JobDetailActivity activity) {
        this.activity = activity;
    }
        @Override
        public final void onGlobalLayout() {
            JobDetailActivity closure_activity = this.activity;
            ViewBindingActivity closure_this = closure_activity;
            Layout layout = ((DetailScreenBinding) closure_this.getBinding()).feedbackValue.getLayout();
            // Show the expand control when the text is cut off on its seventh line
            if ((layout != null) && (layout.getLineCount() >= 7)) {
                if (layout.getEllipsisCount(6) > 0)
                    ((DetailScreenBinding) closure_activity.getBinding()).feedbackText.setVisibility(View.VISIBLE);
            }
            JobDetailActivity closure_activity2 = this.activity;
            ViewBindingActivity closure_this2 = closure_activity2;
            DetailScreenBinding binding = (DetailScreenBinding) closure_this2.getBinding();
            binding.feedbackValue.setLinkTextColor(AppSettings.primaryColor);
            JobDetailActivity closure_activity3 = this.activity;
            ViewBindingActivity closure_this3 = closure_activity3;
            ((DetailScreenBinding) closure_this3.getBinding()).feedbackValue
                .setMovementMethod(LinkMovementMethod.getInstance());
        }
}
