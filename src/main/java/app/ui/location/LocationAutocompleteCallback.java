package app.ui.location;

import org.json.JSONObject;

import java.util.List;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.LocationQuery;

import com.torlator.csmandroid.ui.location_search.LocationSearchViewModel;

/**
 * Location suggestions for the text typed in the picker: they replace the presenter's locations.
 * A failure leaves the list as it was.
 */
public final class LocationAutocompleteCallback implements ApiCallback<List<LocationQuery>> {
    public final LocationSearchViewModel presenter;

    public LocationAutocompleteCallback(LocationSearchViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<LocationQuery> data) {
        this.presenter.locations.clear();
        this.presenter.locations.addAll(data);
        LocationSearchView view = this.presenter.view;
        if (view != null) {
            view.updateRecentList();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
    }
}
