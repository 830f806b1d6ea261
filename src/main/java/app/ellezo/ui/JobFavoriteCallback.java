/*
 * Handles the reply to a request that removes a job from favourites. A true result clears the
 * job's saved flag in the app-wide pending listener, while a false result or an error calls
 * onFailed on the list model's view.
 */
package app.ellezo.ui;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.career_fair_job_list.JobListViewModel;

import app.api.ApiClient;
import app.jobs2.JobStatusFlags;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class JobFavoriteCallback implements ApiCallback {

    public final String jobId;
    public final JobListViewModel adapter;

    public JobFavoriteCallback(JobListViewModel jobListViewModel, String str) {
        adapter = jobListViewModel;
        jobId = str;
    }

    @Override
    public void onResult(Object obj) {
        // The view and the listener may be null and are then skipped, so a missing listener drops
        // the flag update without notice.
        if (!((Boolean) obj)) {
            JobActionCallbacks jobActionCallbacks = adapter.view;
            if (jobActionCallbacks != null) {
                jobActionCallbacks.onFailed();
                return;
            }
            return;
        }
        JobStatusFlags savedFlag = CSMApplication.pendingJobListener;
        if (savedFlag != null) {
            String setSaved = jobId;
            savedFlag.setSavedFlag(setSaved, false);
        }
    }

    @Override
    public void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonObject) {
        // Only the error type is checked; the JSON body is not used.
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
        JobActionCallbacks jobActionCallbacks = adapter.view;
        if (jobActionCallbacks != null) {
            jobActionCallbacks.onFailed();
        }
    }
}
