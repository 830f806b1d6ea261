/*
 * Replaces the contents of the presenter's recommendedJobs with a LocationQuery list from an API
 * result and then notifies the view; errors only forward their type to the view. The list object
 * itself is kept, so existing references see the new entries.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.LocationQuery;
import app.util.Checks;

import java.util.List;

import org.json.JSONObject;

/** Populates {@code recommendedJobs} from an API response. */
public final class RecommendedJobsCallback implements ApiCallback {
    public final JobSearchPresenter presenter;

    public RecommendedJobsCallback(JobSearchPresenter presenter) {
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
        // A null result fails here, before the old entries are cleared.
        Checks.checkParameterNotNull((List<LocationQuery>) data, "data");
        this.presenter.recommendedJobs.clear();
        this.presenter.recommendedJobs.addAll((List<LocationQuery>) data);
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onRecommendedLoaded();
    }
}
