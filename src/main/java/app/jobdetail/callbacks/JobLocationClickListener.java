/*
 * Opens an external app for a link on the job detail screen. Type 0 searches maps for the job's
 * location, and type 1 opens the job's website.
 */
package app.jobdetail.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.jobs2.JobDetail;

import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

public final class JobLocationClickListener implements View.OnClickListener {
    public final JobDetailActivity activity;
    public final JobDetail job;
    public final int type;

    /**
     * The two constructors differ only in argument order: job first gives type 0, and activity
     * first gives type 1.
     */
    public JobLocationClickListener(JobDetail job, JobDetailActivity activity) {
        this.type = 0;
        this.job = job;
        this.activity = activity;
    }
    public JobLocationClickListener(JobDetailActivity activity, JobDetail job) {
        this.type = 1;
        this.activity = activity;
        this.job = job;
    }
        @Override
        public final void onClick(View v) {
            switch (this.type) {
            case 0: {
                // geo:0,0?q= asks a maps app to search for the encoded label, so spaces and commas
                // in it stay part of the query.
                final Intent intentMaps = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + Uri.encode(this.job.locationLabel)));
                activity.startActivity(intentMaps);
                break;
            }
            default: {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.job.website));
                activity.startActivity(intent);
                break;
            }
            }
        }
}
