/*
 * Receives one page of saved searches from the request built in loadSavedSearchPage and writes it
 * into the presenter's savedResults. It keeps the result code in savedResultCode before notifying
 * the view. The append flag comes from whether a further page was asked for, so page 1 replaces
 * the list and later pages extend it.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ResultCallback;
import jobs.AgentModel;
import app.util.Checks;

import java.util.List;

import org.json.JSONObject;

/** Stores a page of saved searches in {@code savedResults}; appends when a further page was requested. */
public final class BatchCallback implements ResultCallback<List<? extends AgentModel>> {
    public final boolean append;
    public final JobSearchPresenter presenter;

    public BatchCallback(boolean append, JobSearchPresenter presenter) {
        super();
        this.append = append;
        this.presenter = presenter;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        Checks.checkParameterNotNull(sympErrorType, "sympErrorType");
        // An error empties the list even when appending, so pages already loaded are dropped too.
        this.presenter.savedResults.clear();
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onError(sympErrorType);
    }

    @Override
    public void onSuccess(final int resultCode, final List<? extends AgentModel> data) {
        Checks.checkParameterNotNull(data, "data");
        // Example: page 1 with 10 items, then page 2 with 10 items, leaves 20 entries; a fresh
        // load keeps only the new page.
        if(!append) this.presenter.savedResults.clear();
        this.presenter.savedResults.addAll(data);
        this.presenter.savedResultCode = resultCode;
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onSavedListLoaded();
    }
}
