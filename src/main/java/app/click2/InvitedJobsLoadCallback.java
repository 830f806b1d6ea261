/*
 * Replaces presenter.jobs with the received jobs, then continues with
 * JobRequests.loadNeedsAttention using FavoritedJobsLoadCallback, so no qualified-status lookup
 * follows. A failure only reports the error with code 1 and does not continue the chain.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.jobs2.Job;
import app.jobs2.JobRequests;

import java.util.List;

import org.json.JSONObject;

public final class InvitedJobsLoadCallback implements ResultCallback<List<? extends Job>> {
    public final JobsPresenter presenter;

    public InvitedJobsLoadCallback(JobsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(ApiClient.ErrorType sympErrorType, JSONObject json) {
        JobsView postView0 = presenter.view;
        if (postView0 != null) {
            postView0.showError(sympErrorType, 1);
        }
    }

    @Override
    public final void onResult(int total, List<? extends Job> obj) {
        List<Job> jobList = (List<Job>) obj;
        presenter.jobs.clear();
        presenter.jobs.addAll(jobList);
        FavoritedJobsLoadCallback favoritedJobsLoadCallback = new FavoritedJobsLoadCallback(presenter);
        JobRequests.loadNeedsAttention(favoritedJobsLoadCallback);
    }
}
