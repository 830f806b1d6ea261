/*
 * Reacts to the job detail image load. Success needs no action, while failure shows the photo view
 * and hides the map image on the detail screen.
 */
package app.jobdetail.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.binding.DetailScreenBinding;
import app.image.ImageLoadListener;
import app.mvp.ViewBindingActivity;

import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

public final class ImageLoadCallback implements ImageLoadListener<Drawable> {
    public final JobDetailActivity activity;
    public ImageLoadCallback(JobDetailActivity activity) {
        this.activity = activity;
    }
        @Override
        public final void onResourceReady(Drawable resource) {
        }
        @Override
        public final boolean onLoadFailed() {
            JobDetailActivity closure_activity = this.activity;
            ViewBindingActivity closure_this = closure_activity;
            ((DetailScreenBinding) closure_this.getBinding()).photoImage.setVisibility(View.VISIBLE);
            JobDetailActivity closure_activity2 = this.activity;
            ViewBindingActivity closure_this2 = closure_activity2;
            ((DetailScreenBinding) closure_this2.getBinding()).mapImage.setVisibility(View.GONE);
            return false;
        }
}
