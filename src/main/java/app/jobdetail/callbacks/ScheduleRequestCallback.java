/*
 * Handles the reply to undoing a declined interview. A true reply sets the job's interview status
 * to schedule. Whether the reply is true or false, the view then receives onInterviewLoaded, while
 * errors go to onActionError.
 */
package app.jobdetail.callbacks;

import org.json.JSONObject;

import app.api.ApiClient;
import app.jobs2.JobDetail;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

public final class ScheduleRequestCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public ScheduleRequestCallback(JobDetailViewModel presenter) {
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
            // The reply must be a Boolean. With no job loaded, a true reply changes nothing, but
            // the view is still notified.
            if (((Boolean) data2).booleanValue()) {
                if (this.presenter.job != null) {
                    JobDetail job = this.presenter.job;
                    job.interviewStatus = "schedule";
                }
            }
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onInterviewLoaded();
            }
        }
}
