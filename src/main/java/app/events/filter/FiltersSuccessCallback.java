package app.events.filter;

import org.json.JSONObject;

import app.api.ApiClient;
import app.event.ListPair;

/**
 * Builds the filter sheets of the events list once the filters have loaded.
 */
public final class FiltersSuccessCallback implements FilterResultCallback {
    public final EventSearchPresenter presenter;

    public FiltersSuccessCallback(EventSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, ListPair filters) {
        FilterCallback view = presenter.view;
        if (view == null) {
            return;
        }
        // The type sheet sets the standard rows that the all-filters sheet reads, so it goes first.
        view.showResults(filters.values);
        view.showDateSheet();
        view.showEventDetails(filters);
    }

    /** Without filters the sheets are not built; the event list itself is unaffected. */
    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
    }
}
