package app.events.filter;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ResultCallback;

/**
 * Reloads the events already shown, so a row opened earlier shows its current state.
 */
public final class EventsRefreshCallback implements ResultCallback<EventSearchPresenter.EventsPage> {
    public final EventSearchPresenter presenter;

    public EventsRefreshCallback(EventSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        FilterCallback view = presenter.view;
        if (view != null) {
            view.onLoadError(errorType);
        }
    }

    @Override
    public void onSuccess(int responseCode, EventSearchPresenter.EventsPage data) {
        // The reloaded page replaces the list; the page counters stay as they were.
        presenter.events.clear();
        presenter.events.addAll(data.events);
        presenter.paging = data.paging;
        FilterCallback view = presenter.view;
        if (view != null) {
            view.showProgress();
        }
    }
}
