/*
 * Dispatches a filter-screen click by mode. Mode 0 selects post-date sorting by highlighting
 * roleText and storing "&sort=!postdate" under sort_order, mode 1 applies distance 15, and any
 * other value applies distance 25.
 */
package app.jobfilter;

import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import app.binding.DetailFormBinding;
import compat.ColorCompat;

public final class PostDateSortClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public PostDateSortClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultFlag = JobFilterActivity.DEFAULT_FLAG;
                // Resets the sort buttons first, so the highlight on roleText below is applied
                // after the reset.
                activity.resetSortButtons();
                ((DetailFormBinding) activity.getBinding()).roleText.setBackground(activity.selectedBackground);
                DetailFormBinding binding = activity.getBinding();
                int color = ColorCompat.getColor(activity, 2131099659);
                TextView roleText = binding.roleText;
                roleText.setTextColor(color);
                // The value is stored verbatim, including the "!" before postdate, and replaces
                // any earlier sort_order.
                activity.arguments.putString("sort_order", "&sort=!postdate");
                return;
            case 1:
                int defaultFlag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.setDistanceFilter(15);
                return;
            default:
                int defaultFlag3 = JobFilterActivity.DEFAULT_FLAG;
                // Goes through setDistanceFilter, whereas the clear action writes 25 to the
                // distance field directly.
                activity.setDistanceFilter(25);
                return;
        }
    }
}
