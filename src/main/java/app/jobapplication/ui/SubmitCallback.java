/*
 * Handles the result of a submit request, whose success value is a UserProfile. It passes the
 * profile on to the attached view's onSubmitted. Errors go to onRequestFailed, and nothing is
 * stored in the view model.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;

public final class SubmitCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public SubmitCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * A null result throws in the null check, and a result that is not a UserProfile throws
     * ClassCastException. With no view attached, the profile is dropped.
     */
    @Override
    public void onSuccess(Object result) {
        UserProfile profile = (UserProfile)result;
        Intrinsics.checkNotNullParameter(profile, "data");

        JobApplicationView view = (JobApplicationView)activity.view;
        if (view != null) {
            view.onSubmitted(profile);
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
