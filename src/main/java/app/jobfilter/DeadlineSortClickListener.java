/*
 * Dispatches a filter-screen click by its construction-time mode. Mode 0 selects deadline sorting
 * by restyling endText and storing the sort fragment in the activity's arguments, mode 1 opens the
 * major picker, and any other value applies distance 50.
 */
package app.jobfilter;

import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import java.util.Locale;

import app.util.Checks;
import app.binding.DetailFormBinding;
import compat.ColorCompat;

public final class DeadlineSortClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public DeadlineSortClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultFlag = JobFilterActivity.DEFAULT_FLAG;
                // Runs before endText is styled, so the highlight set below is applied after the
                // sort buttons are reset.
                activity.resetSortButtons();
                // Right-to-left layouts swap the edge backgrounds
                if (Checks.areEqual(Locale.getDefault().getLanguage(), "ar")) {
                    ((DetailFormBinding) activity.getBinding()).endText.setBackground(activity.leftEdgeBackground);
                } else {
                    ((DetailFormBinding) activity.getBinding()).endText.setBackground(activity.rightEdgeBackground);
                }
                DetailFormBinding binding = activity.getBinding();
                // The other sort-button listeners use the same color resource, so every selected
                // sort button gets the same text color.
                int color = ColorCompat.getColor(activity, 2131099659);
                TextView endText = binding.endText;
                endText.setTextColor(color);
                // Stores a ready-made query fragment that replaces any earlier sort_order value;
                // for example, a prior "&sort=kwmatch" becomes "&sort=deadline".
                activity.arguments.putString("sort_order", "&sort=deadline");
                return;
            case 1:
                int defaultFlag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.openMajorPicker();
                return;
            default:
                int defaultFlag3 = JobFilterActivity.DEFAULT_FLAG;
                activity.setDistanceFilter(50);
                return;
        }
    }
}
