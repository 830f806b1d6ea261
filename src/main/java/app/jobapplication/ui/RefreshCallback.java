/*
 * Handles a request that returns a JobApplication. It replaces the view model's application with
 * the result and then calls onDataLoaded on the attached view. Errors go to onRequestFailed.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.api.ApiClient;
import app.jobs2.JobApplication;
import app.callback.ApiCallback;

public final class RefreshCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public RefreshCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * A null or wrongly typed result throws before the assignment, so the earlier application is
     * kept. With no view attached, the new data is stored anyway.
     */
    @Override
    public void onSuccess(Object result) {
        JobApplication application = (JobApplication)result;
        Intrinsics.checkNotNullParameter(application, "data");

        activity.application = application;
        JobApplicationView view = (JobApplicationView)activity.view;
        if (view != null) {
            view.onDataLoaded();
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
