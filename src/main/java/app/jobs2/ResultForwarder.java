/*
 * Bridges a JobApplication request back to a DataLoadCallback. Errors are forwarded unchanged.
 * Success hands the listener the application given at construction, not the one in the response.
 * DetailCallback uses it after requesting open interview dates.
 */
package app.jobs2;

import app.api.ApiClient;
import app.jobapplication.ui.DataLoadCallback;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class ResultForwarder implements ApiCallback<JobApplication> {
    public final DataLoadCallback listener;

    public final JobApplication interview;

    public ResultForwarder(DataLoadCallback listener, JobApplication interview) {
        this.listener = listener;
        this.interview = interview;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResponse) {
        Checks.checkParam(sympErrorType, "sympErrorType");
        this.listener.onError(sympErrorType, errorResponse);
    }

    @Override
    public final void onSuccess(JobApplication data) {
        Checks.checkParam(data, "data");
        this.listener.onSuccess(this.interview);
    }
}
