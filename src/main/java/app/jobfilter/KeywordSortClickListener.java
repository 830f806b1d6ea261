/*
 * Dispatches a filter-screen click by mode. Mode 0 selects keyword-match sorting by highlighting
 * durationText and storing "&sort=kwmatch" under sort_order, mode 1 opens the job-function picker,
 * and any other value opens the industry picker.
 */
package app.jobfilter;

import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import app.binding.DetailFormBinding;
import compat.ColorCompat;

public final class KeywordSortClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public KeywordSortClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultFlag = JobFilterActivity.DEFAULT_FLAG;
                // Clears the sort buttons before this one is highlighted.
                activity.resetSortButtons();
                ((DetailFormBinding) activity.getBinding()).durationText.setBackground(activity.selectedBackground);
                DetailFormBinding binding = activity.getBinding();
                int color = ColorCompat.getColor(activity, 2131099659);
                TextView durationText = binding.durationText;
                durationText.setTextColor(color);
                // Overwrites any sort fragment stored earlier under sort_order.
                activity.arguments.putString("sort_order", "&sort=kwmatch");
                return;
            case 1:
                int defaultFlag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.openJobFunctionPicker();
                return;
            default:
                int defaultFlag3 = JobFilterActivity.DEFAULT_FLAG;
                activity.openIndustryPicker();
                return;
        }
    }
}
