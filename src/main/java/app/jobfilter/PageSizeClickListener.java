/*
 * Dispatches a filter-screen click by the mode fixed at construction: 0 opens the
 * work-authorization picker, 1 opens the job-type picker, and any other value applies distance
 * 100.
 */
package app.jobfilter;

import android.view.View;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

public final class PageSizeClickListener implements View.OnClickListener {
    public final int mode;
    public final JobFilterActivity activity;

    public PageSizeClickListener(JobFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobFilterActivity activity = this.activity;
        // Modes 0 and 1 match ClearFiltersClickListener; only the fallback differs, setting
        // distance 100 instead of resetting the filters.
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
                activity.setDistanceFilter(100);
                return;
        }
    }
}
