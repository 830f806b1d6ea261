/*
 * Handles the result of a request that returns a JobApplication. It stores the application in the
 * view model and then tells the attached view through onFormReady. Errors go to onRequestFailed;
 * if no view is attached, the notice is dropped.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.api.ApiClient;
import app.jobs2.JobApplication;
import app.callback.ApiCallback;

public final class FormLoadCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public FormLoadCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * The assignment comes before the view call, so by the time onFormReady runs it can read the
     * new activity.application. A null result throws instead of clearing the stored value.
     */
    @Override
    public void onSuccess(Object result) {
        JobApplication application = (JobApplication)result;
        Intrinsics.checkNotNullParameter(application, "data");

        activity.application = application;
        JobApplicationView view = (JobApplicationView)activity.view;
        if (view != null) {
            view.onFormReady();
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
