/*
 * Takes an AddressList result, installs it as the presenter's filterOptions and tells the view the
 * filter is loaded; errors are passed to the view unchanged.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.AddressList;
import app.util.Checks;

import org.json.JSONObject;

/** Replaces the filter address list with the one from an API response. */
public final class FilterOptionsCallback implements ApiCallback {
    public final JobSearchPresenter presenter;

    public FilterOptionsCallback(JobSearchPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onError(sympErrorType);
    }

    @Override
    public void onSuccess(final Object data) {
        Checks.checkParameterNotNull((AddressList) data, "data");
        // Clearing empties the previous object's lists in place before the reference is swapped,
        // so anything still holding the old lists sees them empty.
        this.presenter.filterOptions.names.clear();
        this.presenter.filterOptions.addresses.clear();
        this.presenter.filterOptions = (AddressList) data;
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onFilterLoaded();
    }
}
