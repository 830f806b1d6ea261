/*
 * Handles two click actions on the job detail screen, chosen by type. Type 0 sends a request to
 * undo a declined interview, and its reply goes to a ScheduleRequestCallback bound to the
 * activity's presenter. Any other type opens MainActivity with a fragment switch extra.
 */
package app.jobdetail.callbacks;

import android.content.Intent;
import android.view.View;

import app.api.ApiEndpoint;
import app.http.JsonObjectRequest.JsonObjectRequestBuilder;
import app.http.NetworkConfig;
import app.jobs.MultiCallback;
import app.event.ResponseCallback;
import app.jobs2.JobDetail;

import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;

public final class JobDetailActionListener implements View.OnClickListener {
    public final int type;
    public final JobDetailActivity activity;
    public JobDetailActionListener(JobDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final JobDetailActivity closure_activity = activity;
        switch (this.type) {
            case 0: {
                // Undo a declined interview
                if (closure_activity.presenter == null) return;
                JobDetail job = closure_activity.presenter.job;
                if (job == null) return;
                ScheduleRequestCallback callback = 
                    new ScheduleRequestCallback(closure_activity.presenter);
                JsonObjectRequestBuilder builder = 
                    new JsonObjectRequestBuilder(ApiEndpoint.URL_JOB_UNDO_DECLINE.format(job.interviewId));
                builder.method = 7;
                builder.authErrorEnabled = true;
                builder.responseListener = new ResponseCallback(callback, 5);
                builder.errorListener = new MultiCallback(callback, 7);
                NetworkConfig.prepareSecureRequest(builder.build(), false);
                break;
            }
            default:
                // The switchFragment extra carries 2 to MainActivity. No flags are set and this
                // activity is not finished, so it stays on the back stack.
                final Intent intent = new Intent(closure_activity, MainActivity.class);
                intent.putExtra("switchFragment", 2);
                closure_activity.startActivity(intent);
                break;
        }
    }
}
