package app.jobs3;

import app.api.ApiClient;
import jobs.AgentModel;

/** Feeds search results and status back to the screen. */
public interface JobSearchView {

    /**
     * count is the page size searchJobs asked for when it got a non-zero code; other paths pass 0.
     */
    void onPageLoaded(int count);

    void onSearchSaved(AgentModel saved);

    void onError(ApiClient.ErrorType errorType);

    void onToggleFailed();

    void onFilterLoaded();

    void onRecommendedLoaded();

    void onSavedListLoaded();
}
