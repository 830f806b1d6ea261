/*
 * Handles a job-list response like FavoritedJobsCallback but without the qualified-status
 * follow-up. Received jobs are appended to presenter.jobs, and the view shows the empty state or
 * content based on the combined size. A failure only reports the error with code 1, leaving the
 * empty state, loading and the adapter untouched.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.jobs2.Job;

import java.util.List;

import org.json.JSONObject;

public final class FavoritedJobsLoadCallback implements ResultCallback<List<? extends Job>> {
    public final JobsPresenter presenter;

    public FavoritedJobsLoadCallback(JobsPresenter presenter) {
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
        presenter.jobs.addAll(jobList);
        if (presenter.jobs.size() == 0) {
            JobsView postView1 = presenter.view;
            if (postView1 != null) {
                postView1.showEmptyState();
            }
        } else {
            JobsView postView2 = presenter.view;
            if (postView2 != null) {
                postView2.showContent();
            }
        }
    }
}
