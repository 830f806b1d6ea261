/*
 * Loads the career-fair jobs of one employer, a page at a time, through JobRequests, and keeps
 * them in a list the view reads. loadJobs settles the page, clears the repository's jobList and
 * page fields, and passes an inline callback that either replaces or extends the list, records a
 * page count and tells the view to refresh. On error it empties the list and forwards the error
 * type. Both callback paths check for a null view, because detach can clear it before a request
 * finishes.
 */
package com.torlator.csmandroid.ui.career_fair_job_list;

import app.api.ApiClient;
import app.ellezo.ui.JobActionCallbacks;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class JobListViewModel extends BasePresenter<JobActionCallbacks> {
    public final JobRequests repository;
    public final ArrayList<Job> jobs;
    public int totalPages;
    public int page;

    @Override
    public final void detach() {
        // Besides dropping the view, detach resets paging to page 1 with no known pages, so a
        // reattached view starts over.
        this.view = null;
        this.jobs.clear();
        this.totalPages = 0;
        this.page = 1;
    }

    public final void loadJobs(String employerId, boolean isAppend) {
        // Appending from page 1 asks for page 2, and a non-append load always asks for page 1.
        if (isAppend) {
            ++this.page;
        } else {
            this.page = 1;
        }

        // Drop the previous request state before loading a fresh page
        this.repository.jobList = null;
        this.repository.page = 0;
        ResultCallback<List<? extends Job>> callback = new ResultCallback<List<? extends Job>>() {
            @Override
            public void onError(ApiClient.ErrorType sympErrorType, JSONObject errorObject) {
                // The whole list is cleared on any error, even during an append, so a failed next
                // page also throws away the pages already shown.
                jobs.clear();
                JobActionCallbacks callbacks = view;
                if (callbacks != null) {
                    callbacks.onError(sympErrorType);
                }
            }

            @Override
            public void onSuccess(int nextPage, List<? extends Job> data) {
                List data1 = (List) data;
                // Only a fresh load replaces the list, and appended pages are added after the rows
                // already held.
                if (!isAppend) {
                    jobs.clear();
                }

                jobs.addAll(data1);
                // The first argument of onSuccess is stored as totalPages for later reads.
                totalPages = nextPage;
                JobActionCallbacks callbacks = view;
                if (callbacks != null) {
                    callbacks.onRefreshed();
                }

            }
        };
        int currentPage = this.page;
        // For employerId "42" this gives "&filters[employers]=42", with no encoding. The
        // employerId must not be null, because String.concat throws on a null argument.
        String filterJson = "&filters[employers]=".concat(employerId);
        // The filter string and the literal "cf" are the only values taken from this call, and the
        // other arguments are fixed empty, zero or null values.
        this.repository.loadJobList((ResultCallback) callback, currentPage, "", 0, null, filterJson, "cf", "", "");
    }

    public JobListViewModel(JobRequests repository) {
        super();
        this.repository = repository;
        this.jobs = new ArrayList<>();
        this.page = 1;
    }

    public static final class JobListViewModelFactory implements PresenterFactory<JobListViewModel> {
        public final JobRequests repository;

        @Override
        public final JobListViewModel create() {
            return new JobListViewModel(this.repository);
        }

        public JobListViewModelFactory(JobRequests repository) {
            this.repository = repository;
        }
    }
}
