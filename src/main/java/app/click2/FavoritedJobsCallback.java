/*
 * Handles the response of the second job-list load in the chain started by
 * JobsPresenter.requestCarousels. The received jobs are appended to presenter.jobs and the view
 * switches between empty state and content. Then the ids of every job held in the shared
 * CSMApplication.pendingJobListener flags are joined into one string and sent to the
 * qualified-status endpoint. That follow-up request reports to QualifiedStatusCallback, which
 * writes the statuses back into those same flag lists. A failure only reaches the view, and the
 * presenter's list is left as it was.
 */
package app.click2;

import kotlin.collections.CollectionsKt;
import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ResultCallback;
import app.transport2.DispatchAdapter;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.Job;
import app.jobs2.JobStatusFlags;
import callbacks.ErrorCallback;

import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class FavoritedJobsCallback implements ResultCallback<List<? extends Job>> {
    public final JobsPresenter presenter;

    public FavoritedJobsCallback(JobsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On failure the attached view gets the error with code 1, then the empty state, then an
     * adapter refresh; presenter.view is reread and null-checked before each call.
     */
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
        // The unchecked cast only drops the wildcard from the type; the list object itself is used
        // as received.
        List<Job> jobList = (List<Job>) obj;
        // This appends without clearing. In the shown chain InvitedJobsCallback clears
        // presenter.jobs before starting this load, so the result is its jobs followed by these.
        presenter.jobs.addAll(jobList);
        // Emptiness is judged on the combined list, so an empty response here still shows content
        // when the earlier load found jobs.
        if (presenter.jobs.size() == 0) {
            JobsView postView0 = presenter.view;
            if (postView0 != null) {
                postView0.showEmptyState();
            }
        } else {
            JobsView postView1 = presenter.view;
            if (postView1 != null) {
                postView1.showContent();
            }
        }
        // Without status flags there are no ids to look up, so the method hides the loading
        // indicator and stops; the qualified-status request is sent only when flags exist.
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags == null) {
            JobsView postView = presenter.view;
            if (postView != null) {
                postView.hideLoading();
                return;
            }
            return;
        }
        // Collects the ids of all jobs into one comma-separated list.
        ArrayList<Job> applied = jobStatusFlags.applied;
        // collectionSizeOrDefault returns the list's own size here because an ArrayList is a
        // Collection; 10 is only the fallback capacity for other iterables.
        ArrayList<String> appliedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applied, 10));
        for (Job job : applied) {
            appliedIds.add(job.jobId);
        }
        // All six joins add a comma only once the string is non-empty, so ids come out with no
        // stray commas in the order applied, interviewing, offered, rejected, withdrawn, archived.
        // For example, applied [a1], an empty interviewing list and offered [o1, o2] give
        // "a1,o1,o2".
        String idArray = "";
        for (String id : appliedIds) {
            if (idArray.length() == 0) {
                idArray = id;
                continue;
            }
            idArray = idArray + "," + id;
        }

        ArrayList<Job> interviewing = jobStatusFlags.interviewing;
        ArrayList<String> interviewingIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interviewing, 10));
        for (Job job : interviewing) {
            interviewingIds.add(job.jobId);
        }
        for (String id : interviewingIds) {
            if (idArray.length() == 0) {
                idArray = id;
                continue;
            }
            idArray = idArray + "," + id;
        }

        ArrayList<Job> offered = jobStatusFlags.offered;
        ArrayList<String> offeredIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(offered, 10));
        for (Job job : offered) {
            offeredIds.add(job.jobId);
        }
        for (String id : offeredIds) {
            if (idArray.length() == 0) {
                idArray = id;
                continue;
            }
            idArray = idArray + "," + id;
        }

        ArrayList<Job> rejected = jobStatusFlags.rejected;
        ArrayList<String>  rejectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rejected, 10));
        for (Job job : rejected) {
            rejectedIds.add(job.jobId);
        }
        for (String id : rejectedIds) {
            if (idArray.length() == 0) {
                idArray = id;
                continue;
            }
            idArray = idArray + "," + id;
        }

        ArrayList<Job> withdrawn = jobStatusFlags.withdrawn;
        ArrayList<String> withdrawnIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withdrawn, 10));
        for (Job job : withdrawn) {
            withdrawnIds.add(job.jobId);
        }
        for (String id : withdrawnIds) {
            if (idArray.length() == 0) {
                idArray = id;
                continue;
            }
            idArray = idArray + "," + id;
        }


        ArrayList<Job> archived = jobStatusFlags.archived;
        ArrayList<String> archivedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(archived, 10));
        for (Job job : archived) {
            archivedIds.add(job.jobId);
        }
        // This loop is written differently but gives the same join: the existing prefix and a
        // comma are prepended only when something is already collected.
        for (String id : archivedIds) {
            if (idArray.length() != 0) {
                id = idArray + "," + id;
            }
            idArray = id;
        }
        // Both the success listener and the error listener are given the same
        // QualifiedStatusCallback, bound to this presenter, and the request is marked
        // authenticated.
        QualifiedStatusCallback qualifiedStatusCallback = new QualifiedStatusCallback(presenter);
        JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(ApiEndpoint.URL_JOB_QUALIFIED_STATUS.urlWithIds(idArray));
        builder.authenticated = true;
        builder.listener = new ErrorCallback(qualifiedStatusCallback, 8);
        builder.errorListener = new DispatchAdapter(qualifiedStatusCallback, 10);
        NetworkConfig.send(builder.build(), false);
    }
}
