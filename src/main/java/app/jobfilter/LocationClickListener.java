package app.jobfilter;

import android.content.Intent;
import android.view.View;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;
import com.torlator.csmandroid.ui.location_search.LocationSearchActivity;

/**
 * Click handler whose ids 0 and 1 open the class-level and remote/on-site pickers (the rows they
 * are set on). Any other id opens the location search, whose result comes back through the
 * activity's result callback.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final int id;
    public final JobFilterActivity activity;

    public LocationClickListener(JobFilterActivity jobFilterActivity, int i) {
        this.id = i;
        this.activity = jobFilterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        JobFilterActivity activity = this.activity;
        switch (this.id) {
            case 0:
                int flag = JobFilterActivity.DEFAULT_FLAG;
                activity.openClassLevelPicker();
                return;
            case 1:
                int flag2 = JobFilterActivity.DEFAULT_FLAG;
                activity.openRemoteOnsitePicker();
                return;
            default:
                int flag3 = JobFilterActivity.DEFAULT_FLAG;
                // Request code 2 marks the location search result.
                activity.startActivityForResult(new Intent(activity, LocationSearchActivity.class), 2);
                return;
        }
    }
}
