/*
 * Tracks the outcome of a request about the job identified by key through its saved flag in
 * CSMApplication.pendingJobListener, with the opposite polarity to JobFavoriteCallback. A true
 * result sets the saved flag to false. A false result or a request error shows an error with code
 * 0 and sets the flag to true.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

public final class JobInviteCallback implements ApiCallback {
    public final String key;
    public final JobsPresenter presenter;

    public JobInviteCallback(String key, JobsPresenter presenter) {
        this.key = key;
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        JobsView jobsView = presenter.view;
        if (jobsView != null) {
            jobsView.showError(sympErrorType, 0);
        }
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags != null) {
            jobStatusFlags.setSavedFlag(key, true);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // A true response only touches the flag; the view is given no success message.
        boolean succeeded = (Boolean) obj;
        if (succeeded) {
            JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
            if (jobStatusFlags != null) {
                jobStatusFlags.setSavedFlag(key, false);
                return;
            }
            return;
        }
        JobsView jobsView = presenter.view;
        if (jobsView != null) {
            jobsView.showError(ApiClient.ErrorType.UNKNOWN, 0);
        }
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags != null) {
            jobStatusFlags.setSavedFlag(key, true);
        }
    }
}
