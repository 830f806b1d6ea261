/*
 * Handles the server reply to removing the current job from favourites. A true reply clears the
 * job's favourite flag and records the employer with CSMApplication as false. The view then hears
 * the result through onWithdrawChanged, with false on error.
 */
package app.jobdetail.callbacks;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import app.jobs2.JobDetail;
import app.callback.ApiCallback;

public final class UnfavoriteCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public UnfavoriteCallback(JobDetailViewModel presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonData) {
        if (this.presenter.view != null) {
            JobDetailResultListener view = this.presenter.view;
            view.onWithdrawChanged(false);
        }
    }
        @Override
        public final void onSuccess(Object data) {
            Object data2 = data;
            final boolean withdraw = ((Boolean) data2).booleanValue();
            if (this.presenter.job != null) {
                JobDetail job = this.presenter.job;
                // The flag is the inverse of the reply: false, meaning nothing was removed, sets
                // favorite to true.
                job.favorite = !withdraw;
            }
            // A true reply needs a loaded job: with none, requireNonNull throws before the view is
            // notified.
            if (withdraw) {
                JobDetail job = this.presenter.job;
                Objects.requireNonNull(job);
                CSMApplication.Companion.setJob(job.employerName, false);
            }
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onWithdrawChanged(withdraw);
            }
        }
}
