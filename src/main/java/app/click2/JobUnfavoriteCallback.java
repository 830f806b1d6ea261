/*
 * Tracks the outcome of a request about the job identified by key through its hidden flag in
 * CSMApplication.pendingJobListener, with the opposite polarity to JobDismissCallback. A true
 * result sets the hidden flag to true. A false result or a request error shows an error with code
 * 0 and sets the flag to false. The view hears nothing on success.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

public final class JobUnfavoriteCallback implements ApiCallback {
    public final String key;
    public final JobsPresenter presenter;

    public JobUnfavoriteCallback(String key, JobsPresenter presenter) {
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
            jobStatusFlags.setHiddenFlag(key, false);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null response fails on unboxing before any flag is touched.
        boolean toBoolean = (Boolean) obj;
        if (toBoolean) {
            JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
            if (jobStatusFlags != null) {
                jobStatusFlags.setHiddenFlag(key, true);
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
            jobStatusFlags.setHiddenFlag(key, false);
        }
    }
}
