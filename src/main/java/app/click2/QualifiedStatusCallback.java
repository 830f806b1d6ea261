/*
 * Finishes the job-list chain by writing the qualified-status response into the jobs held by
 * CSMApplication.pendingJobListener, then refreshing the view's adapter. The ids were sent by
 * FavoritedJobsCallback. Each list is walked in turn, and every job whose id is a map key has the
 * mapped value passed to its qualification object. Jobs without an entry keep their previous
 * qualification. presenter.jobs is not iterated, so only Job objects reachable through the flags
 * are changed.
 */
package app.click2;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.Job;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Applies the qualified-status map, jobId to its status text ("Applied", "Qualified", "Not Qualified"), as qualification, to every job in the six status-flag lists,
 * in the same order the ids were requested.
 */
public final class QualifiedStatusCallback implements ApiCallback {
    public final JobsPresenter presenter;

    public QualifiedStatusCallback(JobsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        // On error only showQualifiedError runs; no job's qualification changes and the list is
        // not refreshed.
        JobsView postView = presenter.view;
        if (postView != null) {
            postView.showQualifiedError(sympErrorType);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The response is taken as a map from job id to value; a response whose object is not a
        // Map fails here with ClassCastException.
        Map<String, String> qualifiedMap = (Map<String, String>) obj;
        // Flags are read when the response arrives, so if requestCarousels has replaced them, the
        // newer lists are the ones updated; when no flags object exists, only the adapter refresh
        // runs.
        JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
        if (jobStatusFlags != null) {
            ArrayList<Job> jobList = jobStatusFlags.applied;
            // The isEmpty check only skips creating an iterator; an empty list would change
            // nothing either way.
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    // An id present with a null value still matches, and null is handed on; a job
                    // object found in two lists is updated twice with the same value.
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }

            jobList = jobStatusFlags.interviewing;
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }

            jobList = jobStatusFlags.offered;
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }

            jobList = jobStatusFlags.rejected;
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }

            jobList = jobStatusFlags.withdrawn;
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }

            jobList = jobStatusFlags.archived;
            if (!jobList.isEmpty()) {
                Iterator<Job> it = jobList.iterator();
                while (it.hasNext()) {
                    Job iteratorJob = it.next();
                    if (qualifiedMap.keySet().contains(iteratorJob.jobId)) {
                        String qualified = qualifiedMap.get(iteratorJob.jobId);
                        ((e0.g_2) iteratorJob.qualification).b(qualified);
                    }
                }
            }
        }

        // The refresh runs whether or not flags existed, so the list is redrawn after every
        // successful response.
        JobsView postView = presenter.view;
        if (postView != null) {
            postView.refreshAdapter();
        }
    }
}
