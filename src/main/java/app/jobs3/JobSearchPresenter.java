/*
 * Holds the job-search screen's state and starts its network requests. Result lists, page counters
 * and codes live in public fields; the callback classes of this package write into them, then
 * notify the view, which may be null. Job searches go through the JobRequests repository, while
 * save and saved-list requests are built here and sent with NetworkConfig. saveSearch and
 * loadSavedSearchPage need userProfile set first, which loadSavedSearches or
 * SearchSettingsCallback arranges. Page counters start at 1 and return to 1 whenever a load is not
 * for a further page.
 */
package app.jobs3;

import android.content.Context;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.eventstore.SnapshotLoader;
import app.filter.FilterJobLoader;
import app.filter.FilterTree;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.AddressList;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.jobs2.LocationQuery;
import app.jobs2.AgentSearchCallback;
import jobs.AgentModel;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import text.StringUtils;
import app.util.Checks;
import app.util.PageSize;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Manages job search state and API calls. */
public final class JobSearchPresenter extends BasePresenter<JobSearchView> {

    public final JobRequests repository;
    /**
     * Page last asked for by loadSearchPage: 1 for a fresh search, plus one for each further page.
     */
    public int searchPage = 1;
    /**
     * Same kind of counter for the saved-search list in loadSavedSearchPage.
     */
    public int savedPage = 1;

    /**
     * Filled by searchJobs and SearchResultsCallback and cleared on their errors.
     */
    public final ArrayList<Job> results = new ArrayList<>();
    public final ArrayList<AgentModel> savedResults = new ArrayList<>();
    /**
     * Starts as an empty pair of lists so FilterOptionsCallback can clear it before the first
     * load; that callback empties it, then swaps in the loaded list.
     */
    public AddressList filterOptions;
    public final ArrayList<LocationQuery> recommendedJobs = new ArrayList<>();
    /**
     * Last code from a job search; a code of 0 triggers the larger-page retries.
     */
    public int resultCode;
    public int savedResultCode;

    /**
     * Filter tree that the save and saved-list requests use; null until loadSavedSearches or
     * SearchSettingsCallback sets it.
     */
    public FilterTree userProfile;

    public JobSearchPresenter(JobRequests repository) {
        this.repository = repository;
        AddressList emptyOptions = new AddressList();
        emptyOptions.names = new ArrayList<>();
        emptyOptions.addresses = new ArrayList<>();
        filterOptions = emptyOptions;
    }

    // ─── Search ───────────────────────────────────────────────────────────────
    public void searchJobs(String keyword, int pageSize, AddressList.Address2 filter,
                           String filterString, String mode, String agentId) {
        // All three strings must be non-null; filter and mode are not checked.
        Checks.checkParameterNotNull(keyword, "keyword");
        Checks.checkParameterNotNull(filterString, "filterString");
        Checks.checkParameterNotNull(agentId, "agentId");

        // Resets the repository's cached list and page so each request starts fresh.
        repository.jobList = null;
        repository.page = 0;
        // Each retry asks for the next larger page size; other sizes map to 0
        PageSize options = new PageSize();
        switch (pageSize) {
            case 5 -> options.pageSize = 15;
            case 15 -> options.pageSize = 25;
            case 25 -> options.pageSize = 50;
            case 50 -> options.pageSize = 75;
        }

        // The callback captures options, so a retry passes on the size this call requested and the
        // next call maps it one step higher.
        ResultCallback cb = new ResultCallback<List<? extends Job>>() {
            @Override public void onSuccess(int code, List<? extends Job> list) {
                Checks.checkParameterNotNull(list, "data");
                // Results are replaced here, never appended, since these requests always ask for
                // page 1.
                results.clear();
                results.addAll(list);
                resultCode = code;
                // A zero code retries one size up, 5 → 15 → 25 → 50 → 75. Once 75 (or an unmapped
                // size, 0) has been asked for, the view gets 0.
                if (code == 0) {
                    if (options.pageSize != 75 && options.pageSize != 0) searchJobs(keyword, options.pageSize, filter, filterString, mode, agentId);
                    else if (view != null) view.onPageLoaded(0);
                } else {
                    // A non-zero code reports the size that was requested, e.g. 25 for an initial
                    // size of 15.
                    if (view != null) view.onPageLoaded(options.pageSize);
                }
            }
            @Override public void onError(ApiClient.ErrorType t, JSONObject e) {
                Checks.checkParameterNotNull(t, "sympErrorType");
                results.clear();
                if (view != null) view.onError(t);
            }
        };
        // Casting through the raw type lets the wildcard callback fit the repository's List<Job>
        // parameter. The search is sent as page 1 with type "all_jobs" and with mode in the
        // location position.
        repository.loadJobList((ResultCallback<List<Job>>) (ResultCallback) cb, 1,
                keyword, options.pageSize, filter, filterString, "all_jobs", mode, agentId);
    }

    // ─── Save search ──────────────────────────────────────────────────────────

    public void saveSearch(Context ctx, String agentId) {
        // Throws if userProfile has not been loaded yet.
        FilterTree followState = userProfile;
        Checks.checkNotNull(followState);
        ApiCallback cb = new ApiCallback() {
            @Override public void onSuccess(Object data) {
                Checks.checkParameterNotNull((AgentModel) data, "data");
                // A non-null AgentModel result is handed to the view as the saved search.
                if (view != null) view.onSearchSaved((AgentModel) data);
            }
            @Override public void onError(ApiClient.ErrorType t, JSONObject e) {
                Checks.checkParameterNotNull(t, "sympErrorType");
                if (view != null) view.onError(t);
            }
        };
        // The agent id becomes the last path segment of the save endpoint; AgentSearchCallback
        // handles the response and passes the result on to cb.
        JsonObjectRequest.JsonObjectRequestBuilder builder =
                new JsonObjectRequest.JsonObjectRequestBuilder(
                        StringUtils.concat(ApiEndpoint.URL_SAVE_SEARCH.getUrl(), "/", agentId));
        builder.authErrorEnabled = true;
        builder.responseListener = new AgentSearchCallback(cb, ctx, agentId, followState);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    // ─── Search page ──────────────────────────────────────────────────────────

    public void loadSearchPage(boolean isNextPage, String keyword, int pageSize, AddressList.Address2 filter,
                               String filterString, String location, String agentId) {
        // Example: a fresh load asks for page 1, and two next-page calls after it ask for page 3.
        if (isNextPage) searchPage++; else searchPage = 1;
        repository.jobList = null;
        repository.page = 0;
        PageSize options = new PageSize();
        options.pageSize = pageSize;
        // A size of 0 falls back to 25.
        if (pageSize == 0) {
            options.pageSize = 25;
        }
        // The same options object goes to the callback, so a retry starts from the size requested
        // here.
        SearchResultsCallback cb = new SearchResultsCallback(isNextPage, this, filter, options,
                agentId, keyword, filterString, location);
        int currentPage = searchPage;
        int currentPageSize = options.pageSize;
        repository.loadJobList((ResultCallback<List<Job>>) (ResultCallback) cb, currentPage,
                keyword, currentPageSize, filter, filterString, "all_jobs", location, agentId);
    }

    // ─── Load more saved ──────────────────────────────────────────────────────

    public void loadSavedSearches(Context ctx, boolean isNewPage) {
        // Without a filter tree, it is loaded first and the page is requested only on success; on
        // error the view gets the error and no page is requested.
        if (userProfile == null) {
            // Creates the shared loader on first use.
            if (FilterJobLoader.instance == null) FilterJobLoader.instance = new FilterJobLoader();
            Checks.checkNotNull(FilterJobLoader.instance);
            FilterJobLoader.loadFilters(new ApiCallback() {
                @Override public void onSuccess(Object data) {
                    FilterTree filterTree = (FilterTree) data;
                    Checks.checkParameterNotNull(filterTree, "data");
                    userProfile = filterTree;
                    loadSavedSearchPage(ctx, isNewPage);
                }
                @Override public void onError(ApiClient.ErrorType t, JSONObject e) {
                    Checks.checkParameterNotNull(t, "sympErrorType");
                    if (view != null) view.onError(t);
                }
            });
        } else {
            loadSavedSearchPage(ctx, isNewPage);
        }
    }

    public void loadSavedSearchPage(Context ctx, boolean isNewPage) {
        // isNewPage both advances the counter and makes BatchCallback append.
        if (isNewPage) savedPage++; else savedPage = 1;
        FilterTree followState = userProfile;
        Checks.checkNotNull(followState);
        BatchCallback cb = new BatchCallback(isNewPage, this);
        int currentPage = savedPage;
        repository.getClass();
        // The page number is added to the list endpoint's query after a fixed search type.
        JsonObjectRequest.JsonObjectRequestBuilder builder =
                new JsonObjectRequest.JsonObjectRequestBuilder(
                        ApiEndpoint.URL_SAVED_SEARCH_LIST.getUrl()
                                + "&type=student%20job%20search&page=" + currentPage);
        builder.authErrorEnabled = true;
        // SnapshotLoader receives the response along with cb, the context and the filter tree.
        builder.responseListener = new SnapshotLoader(cb, ctx, followState);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    // ─── Factory ──────────────────────────────────────────────────────────────

    public static final class JobSearchPresenterFactory implements PresenterFactory<JobSearchPresenter> {
        public final JobRequests repository;
        public JobSearchPresenterFactory(JobRequests repository) {
            // Throws for a null repository; each create call returns a new presenter that shares
            // this repository.
            Checks.checkParameterNotNull(repository, "repository");
            this.repository = repository;
        }
        @Override public JobSearchPresenter create() { return new JobSearchPresenter(repository); }
    }
}
