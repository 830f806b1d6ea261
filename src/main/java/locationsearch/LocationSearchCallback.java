package locationsearch;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.AddressList;
import app.ui.location.LocationSearchView;

import com.torlator.csmandroid.ui.location_search.LocationSearchViewModel;

/**
 * The student's recent searches for the location picker: their keywords and locations become the
 * presenter's search params. A failure leaves the params as they were.
 */
public final class LocationSearchCallback implements ApiCallback<AddressList> {
    public final LocationSearchViewModel presenter;

    public LocationSearchCallback(LocationSearchViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AddressList data) {
        this.presenter.searchParams = data;
        LocationSearchView view = this.presenter.view;
        if (view != null) {
            view.refreshResults();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
    }
}
