/*
 * Keeps the saved flag of the job identified by key, in CSMApplication.pendingJobListener, in step
 * with the outcome of a request. A true result sets the saved flag to true and calls showSuccess.
 * A false result or a request error shows an error with code 0 and sets the flag to false. A
 * missing flags object only skips the flag update, never the view calls.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

public final class JobFavoriteCallback implements ApiCallback {
    public final String key;
    public final JobsPresenter presenter;

    public JobFavoriteCallback(String key, JobsPresenter presenter) {
        this.key = key;
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        JobsView postView = presenter.view;
        if (postView != null) {
            postView.showError(sympErrorType, 0);
        }
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags != null) {
            jobStatusFlags.setSavedFlag(key, false);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean toBoolean = (Boolean) obj;
        if (toBoolean) {
            JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
            if (jobStatusFlags != null) {
                jobStatusFlags.setSavedFlag(key, true);
            }
            // The success message does not depend on the flag update, so it appears even when no
            // flags object exists.
            JobsView postView = presenter.view;
            if (postView != null) {
                postView.showSuccess();
                return;
            }
            return;
        }
        JobsView postView = presenter.view;
        if (postView != null) {
            postView.showError(ApiClient.ErrorType.UNKNOWN, 0);
        }
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags != null) {
            jobStatusFlags.setSavedFlag(key, false);
        }
    }
}
