package app.jobfilter;

import android.view.View;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

/**
 * Click handler where id 0 opens the major picker (the major row's image, like the row's text).
 * Any other id resets only the distance filter to 75.
 */
public final class FilterResetClickListener implements View.OnClickListener {
    public final int id;
    public final JobFilterActivity activity;

    public FilterResetClickListener(JobFilterActivity jobFilterActivity, int i) {
        this.id = i;
        this.activity = jobFilterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        JobFilterActivity activity = this.activity;
        switch (this.id) {
            case 0:
                int flag = JobFilterActivity.DEFAULT_FLAG;
                activity.openMajorPicker();
                return;
            default:
                int flag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.setDistanceFilter(75);
                return;
        }
    }
}
