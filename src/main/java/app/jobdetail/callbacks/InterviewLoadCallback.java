/*
 * Receives the loaded job for the detail screen and stores it on the presenter. For a job in the
 * right state, it also requests the interview details and sends the replies to an
 * InterviewDetailCallback that shares the same presenter. The view is told the job loaded straight
 * after, without waiting for that second request. On error the view is told the load failed.
 */
package app.jobdetail.callbacks;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import callback.SuccessCallback;
import app.http.JsonObjectRequest.JsonObjectRequestBuilder;
import app.http.NetworkConfig;
import app.jobs.MultiCallback;
import app.jobs2.JobDetail;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

public final class InterviewLoadCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public InterviewLoadCallback(JobDetailViewModel presenter) {
        this.presenter = presenter;
    }
        @Override
        public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonData) {
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onInterviewLoadFailed();
            }
        }
        @Override
        public final void onSuccess(Object data) {
            Object data2 = data;
            // The cast assumes the reply is a JobDetail, and it replaces any job the presenter
            // already held.
            this.presenter.job = (JobDetail) data2;
            // On-campus interview jobs with a scheduled interview also load the interview details
            if (this.presenter.job.ocrFlag
                    && (("scheduled".equals(((JobDetail) data2).interviewStatus))
                        || ("open_scheduled".equals(
                                this.presenter.job.interviewStatus)))) {
                // An empty interview id means no interview details are requested, so
                // onInterviewDetailLoaded does not follow for this load.
                if (this.presenter.job.interviewId.length() > 0) {
                    String interviewId = this.presenter.job.interviewId;
                    InterviewDetailCallback callback = new InterviewDetailCallback(this.presenter);
                    // The interview id is both formatted into the URL and handed to
                    // SuccessCallback alongside the callback.
                    JsonObjectRequestBuilder builder =
                        new JsonObjectRequestBuilder(ApiEndpoint.URL_JOB_OCR_INTERVIEW.format(interviewId));
                    builder.authErrorEnabled = true;
                    builder.responseListener = new SuccessCallback(callback, interviewId);
                    builder.errorListener = new MultiCallback(callback, 5);
                    NetworkConfig.prepareSecureRequest(builder.build(), false);
                }
            }
            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onInterviewLoaded();
            }
        }

        /** The employer profile of the job failed to load: the job is shown without it. */
        public final void onLoadFailed(JobDetail job) {
            onSuccess(job);
        }
}
