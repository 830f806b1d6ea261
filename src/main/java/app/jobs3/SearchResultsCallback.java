/*
 * Receives a page requested by loadSearchPage, merging it into the presenter's results and
 * recording the result code. Later pages append and page 1 replaces. It carries the full query and
 * the same PageSize object used for the request. An empty result can then be retried through
 * searchJobs with the size actually asked for; otherwise the view is told the page loaded.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.jobs2.AddressList;
import app.jobs2.Job;
import app.util.Checks;
import app.util.PageSize;

import java.util.List;

import org.json.JSONObject;

/** Stores a page of job results; on an empty result without an agent, retries with a larger page size. */
public final class SearchResultsCallback implements ResultCallback<List<? extends Job>> {
    public final boolean append;
    public final JobSearchPresenter presenter;
    public final AddressList.Address2 filter;
    public final PageSize options;
    public final String agentId;
    public final String keyword;
    public final String filterString;
    public final String location;

    public SearchResultsCallback(boolean append, JobSearchPresenter presenter, AddressList.Address2 filter, PageSize options, String agentId, String keyword, String filterString, String location) {
        super();
        this.append = append;
        this.presenter = presenter;
        this.filter = filter;
        this.options = options;
        this.agentId = agentId;
        this.keyword = keyword;
        this.filterString = filterString;
        this.location = location;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        Checks.checkParameterNotNull(sympErrorType, "sympErrorType");
        this.presenter.results.clear();
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onError(sympErrorType);
    }

    @Override
    public void onSuccess(final int resultCode, final List<? extends Job> data) {
        Checks.checkParameterNotNull(data, "data");
        if(!append) this.presenter.results.clear();
        this.presenter.results.addAll(data);
        this.presenter.resultCode = resultCode;
        // Retries only when the code is 0, a filter is set, the size is under 75 and agentId is
        // empty (it must be non-null). Example: a page of 25 returning code 0 calls searchJobs
        // with 25, which asks for 50. location is passed in the mode slot.
        if(resultCode == 0 && filter != null && options.pageSize < 75 && agentId.length() == 0) {
            this.presenter.searchJobs(keyword, options.pageSize, filter, filterString, location, agentId);
            return;
        }
        final JobSearchView view = this.presenter.view;
        // Every outcome that is not retried reports 0 to the view, whatever the page size.
        if(view != null) view.onPageLoaded(0);
    }
}
