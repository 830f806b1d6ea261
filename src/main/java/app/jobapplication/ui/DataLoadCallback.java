/*
 * Handles the result of a request that returns a JobApplication. It stores the application in the
 * view model and then calls onJobApplicationLoaded on the attached view. Errors go to the view's
 * onRequestFailed.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.api.ApiClient;
import app.jobs2.JobApplication;
import app.callback.ApiCallback;

public final class DataLoadCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public DataLoadCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * A result that is not a JobApplication throws ClassCastException, and a null result throws in
     * the null check before the view model is changed.
     */
    @Override
    public void onSuccess(Object result) {
        JobApplication application = (JobApplication)result;
        Intrinsics.checkNotNullParameter(application, "data");

        activity.application = application;
        JobApplicationView view = (JobApplicationView)activity.view;
        // With no view attached, the application is still stored and can be used when a view is
        // attached again.
        if (view != null) {
            view.onJobApplicationLoaded();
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
