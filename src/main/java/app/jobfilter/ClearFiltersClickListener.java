/*
 * Handles a click on the job filter screen with one of three actions, chosen by the mode fixed at
 * construction: 0 opens the work-authorization picker, 1 opens the job-type picker, and any other
 * value resets the location, distance, sort and website text.
 */
package app.jobfilter;

import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import app.binding.DetailFormBinding;

public final class ClearFiltersClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public ClearFiltersClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultFlag = JobFilterActivity.DEFAULT_FLAG;
                activity.openWorkAuthPicker();
                return;
            case 1:
                int defaultFlag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.openJobTypePicker();
                return;
            default:
                int defaultFlag3 = JobFilterActivity.DEFAULT_FLAG;
                DetailFormBinding binding = activity.getBinding();
                String string = activity.getString(2131886644);
                TextView websiteText = binding.websiteText;
                websiteText.setText(string);
                activity.selectDefaultSort();
                // Writes 25 to the field directly rather than through setDistanceFilter, and nulls
                // locationResult so the previously chosen location is dropped.
                activity.distance = 25;
                activity.locationResult = null;
                return;
        }
    }
}
