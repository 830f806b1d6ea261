/*
 * Holds the state of a paged job list and asks JobRequests for each page. PagedListCallback writes
 * the results back into items, pageIndex and the view.
 */
package app.jobs.list;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class ListViewModel extends BasePresenter<ProfileView> {
    /**
     * Set by PagedListCallback from the number its onSuccess receives; pageNumber is the page this
     * class asks for.
     */
    public int pageIndex;
    public final JobRequests repository;
    public int pageNumber;
    public int filterMode;
    public final ArrayList<Job> items;

    public ListViewModel(JobRequests repository) {
        super();
        this.repository = repository;
        this.pageNumber = 1;
        this.filterMode = 0;
        this.items = new ArrayList<>();
    }

    /**
     * Appending asks for the next page, e.g. from 2 to 3, while a fresh load restarts at 1. The
     * repository's jobList and page are reset before each request. loadUrl goes to loadJobList and
     * also to the callback, which compares it with applied.
     */
    public final void loadPage(String loadUrl, boolean append) {
        if (append) {
            this.pageNumber++;
        } else {
            this.pageNumber = 1;
        }
        JobRequests requests = this.repository;
        requests.jobList = null;
        requests.page = 0;
        requests.loadJobList((ResultCallback)new PagedListCallback(append, this, loadUrl), this.pageNumber, "", 0, null, "", loadUrl, "", "");
    }

    public static final class Factory implements PresenterFactory<ListViewModel> {
        public final JobRequests repository;

        public Factory(JobRequests repository) {
            super();
            this.repository = repository;
        }

        @Override
        public final ListViewModel create() {
            return new ListViewModel(this.repository);
        }
    }
}
