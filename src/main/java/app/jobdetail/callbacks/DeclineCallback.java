/*
 * Handles the server reply to declining an interview for the job shown by the presenter. A true
 * reply marks the presenter's job as declined. Error replies and every success, true or false, are
 * then passed to the presenter's view if one is attached.
 */
package app.jobdetail.callbacks;

import org.json.JSONObject;

import app.api.ApiClient;
import app.jobs2.JobDetail;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

public final class DeclineCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public DeclineCallback(JobDetailViewModel presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonData) {
        if (this.presenter.view != null) {
            JobDetailResultListener view = this.presenter.view;
            view.onActionError();
        }
    }
        @Override
        public final void onSuccess(Object data) {
            Object data2 = data;
            // The reply must be a Boolean, or the cast throws. A false reply leaves the job
            // unchanged but still reports success below.
            if (((Boolean) data2).booleanValue()) {
                if (this.presenter.job != null) {
                    JobDetail job = this.presenter.job;
                    job.interviewStatus = "declined";
                }
            }
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onDeclineSuccess();
            }
        }
}
