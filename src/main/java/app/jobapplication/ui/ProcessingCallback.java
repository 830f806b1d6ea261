/*
 * Handles a request that returns a JobApplication but only tells the attached view through
 * onDataRefreshed. Unlike the other callbacks, it leaves the view model's stored application
 * unchanged. Errors go to onRequestFailed.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.api.ApiClient;
import app.jobs2.JobApplication;
import app.callback.ApiCallback;

public final class ProcessingCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public ProcessingCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * The result is cast and null-checked only, so a wrong type or a null result still throws even
     * though the value is not used.
     */
    @Override
    public void onSuccess(Object result) {
        JobApplication application = (JobApplication)result;
        Intrinsics.checkNotNullParameter(application, "data");

        JobApplicationView view = (JobApplicationView)activity.view;
        if (view != null) {
            view.onDataRefreshed();
        }

    }

    @Override
    public void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Intrinsics.checkNotNullParameter(sympErrorType, "sympErrorType");

        JobApplicationView view = (JobApplicationView)activity.view;
        if (view != null) {
            view.onRequestFailed(sympErrorType, json);
        }

    }
}
