/*
 * First step of the job-list chain started from JobsPresenter.requestCarousels. On success
 * presenter.jobs is replaced with the received jobs, and JobRequests.loadNeedsAttention is started
 * with a FavoritedJobsCallback, which appends to the same list. On failure the chain stops, and
 * the view gets the error with code 1, the empty state and an adapter refresh.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.jobs2.Job;
import app.jobs2.JobRequests;

import java.util.List;

import org.json.JSONObject;

public final class InvitedJobsCallback implements ResultCallback<List<? extends Job>> {
    public final JobsPresenter presenter;

    public InvitedJobsCallback(JobsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(ApiClient.ErrorType sympErrorType, JSONObject json) {
        JobsView postView = presenter.view;
        if (postView != null) {
            postView.showError(sympErrorType, 1);
        }
        postView = presenter.view;
        if (postView != null) {
            postView.showEmptyState();
        }
        postView = presenter.view;
        if (postView != null) {
            postView.refreshAdapter();
        }
    }

    @Override
    public final void onResult(int total, List<? extends Job> obj) {
        List<Job> jobList = (List<Job>) obj;
        presenter.jobs.clear();
        presenter.jobs.addAll(jobList);
        FavoritedJobsCallback favoritedJobsCallback = new FavoritedJobsCallback(presenter);
        JobRequests.loadNeedsAttention(favoritedJobsCallback);
    }
}
