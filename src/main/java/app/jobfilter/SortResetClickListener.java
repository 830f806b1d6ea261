/*
 * Dispatches a filter-screen click by mode. Mode 0 applies distance 5, mode 1 opens the
 * job-function picker, and mode 2 opens the industry picker. Any other value restores the default
 * sort by highlighting startText and removing sort_order from the activity's arguments.
 */
package app.jobfilter;

import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import java.util.Locale;

import app.util.Checks;
import app.binding.DetailFormBinding;
import compat.ColorCompat;

public final class SortResetClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public SortResetClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultFlag = JobFilterActivity.DEFAULT_FLAG;
                activity.setDistanceFilter(5);
                return;
            case 1:
                int defaultFlag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.openJobFunctionPicker();
                return;
            // Any mode other than 0, 1 or 2 falls through to the default-sort branch below.
            case 2:
                int defaultFlag3 = JobFilterActivity.DEFAULT_FLAG;
                activity.openIndustryPicker();
                return;
            default:
                int defaultFlag4 = JobFilterActivity.DEFAULT_FLAG;
                activity.resetSortButtons();
                // Right-to-left layouts swap the edge backgrounds
                if (Checks.areEqual(Locale.getDefault().getLanguage(), "ar")) {
                    ((DetailFormBinding) activity.getBinding()).startText.setBackground(activity.rightEdgeBackground);
                } else {
                    ((DetailFormBinding) activity.getBinding()).startText.setBackground(activity.leftEdgeBackground);
                }
                DetailFormBinding binding = activity.getBinding();
                int color = ColorCompat.getColor(activity, 2131099659);
                TextView startText = binding.startText;
                startText.setTextColor(color);
                // Removes the key instead of storing a fragment, so after this click arguments
                // holds no sort_order until a deadline, keyword or post-date button puts one back.
                activity.arguments.remove("sort_order");
                return;
        }
    }
}
