/*
 * Receives one page of search results for EventSearchPresenter, merges it into the presenter's
 * events and paging fields, then notifies the view if one is attached.
 */
package app.events.filter;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ResultCallback;

public final class SearchCallback implements ResultCallback<EventSearchPresenter.EventsPage> {
    public final boolean isPaging;
    public final EventSearchPresenter presenter;
    public final String filterString;

    public SearchCallback(boolean isPaging, EventSearchPresenter presenter,
                   String filterString) {
        this.isPaging = isPaging;
        this.presenter = presenter;
        this.filterString = filterString;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject response) {
        FilterCallback callback = presenter.view;
        if (callback != null) {
            callback.onLoadError(sympErrorType);
        }
        // An error empties the list even when the failed request was for a later page.
        presenter.events.clear();
    }

    @Override
    public final void onSuccess(int responseCode,
                                EventSearchPresenter.EventsPage data) {
        boolean hadItems = Boolean.valueOf(isPaging);
        // A new search replaces the list and a paging load appends to it: 20 shown events plus a
        // page of 20 gives 40.
        if (!hadItems) {
            presenter.events.clear();
        }
        presenter.events.addAll(data.events);
        presenter.paging = data.paging;
        // The response code is stored as the loaded page.
        presenter.loadedPage = responseCode;
        FilterCallback callback = presenter.view;
        if (callback != null) {
            callback.onPageLoaded(filterString, hadItems);
        }
    }
}
