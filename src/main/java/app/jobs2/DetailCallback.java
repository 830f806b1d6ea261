/*
 * Handles the result of loading a job application and passes it to a DataLoadCallback. Errors go
 * straight through. On success, a draft or required application first triggers
 * loadAvailableOcrDates through a ResultForwarder, and any other application is passed on at once.
 * In both success paths the listener receives the stored interview, not the data argument.
 */
package app.jobs2;

import app.api.ApiClient;
import app.jobapplication.ui.DataLoadCallback;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class DetailCallback implements ApiCallback<JobApplication> {
    public final JobApplication interview;

    public final JobRequests jobRequests;

    public final DataLoadCallback listener;

    public DetailCallback(JobApplication jobsApplication, JobRequests jobRequests, DataLoadCallback listener) {
        this.interview = jobsApplication;
        this.jobRequests = jobRequests;
        this.listener = listener;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResponse) {
        Checks.checkParam(sympErrorType, "sympErrorType");
        this.listener.onError(sympErrorType, errorResponse);
    }

    @Override
    public final void onSuccess(JobApplication data) {
        Checks.checkParam(data, "data");
        // If either flag is set, the listener hears nothing until the dates request finishes.
        if (this.interview.isDraft || this.interview.isRequired) {
            ResultForwarder listener = new ResultForwarder(this.listener, this.interview);
            JobRequests.loadAvailableOcrDates(listener, this.interview);
        } else {
            this.listener.onSuccess(this.interview);
        }
    }
}
