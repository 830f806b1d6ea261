/*
 * Handles the server reply to adding the current job to favourites. The Boolean reply is written
 * to the job's favourite flag, and a true reply also records the employer with CSMApplication. The
 * view then learns the new state, and an error reports false.
 */
package app.jobdetail.callbacks;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import app.jobs2.JobDetail;
import app.callback.ApiCallback;

public final class FavoriteCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public FavoriteCallback(JobDetailViewModel presenter) {
        this.presenter = presenter;
    }
        @Override
        public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonData) {
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onFavoriteChanged(false);
            }
        }
        @Override
        public final void onSuccess(Object data) {
            Object data2 = data;
            // For example, a reply of false clears job.favorite and reports false, without
            // touching CSMApplication.
            final boolean newState = ((Boolean) data2).booleanValue();
            if (this.presenter.job != null) {
                JobDetail job = this.presenter.job;
                job.favorite = newState;
            }
            // A true reply needs a loaded job: with none, requireNonNull throws before the view is
            // told.
            if (newState) {
                JobDetail job = this.presenter.job;
                Objects.requireNonNull(job);
                CSMApplication.Companion.setJob(job.employerName, true);
            }
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onFavoriteChanged(newState);
            }
        }
}
