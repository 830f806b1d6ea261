/*
 * Completes the first step of saving a search. Once the filter tree arrives, it becomes the
 * presenter's userProfile, which saveSearch requires. The save request for the stored agent id is
 * then sent with the stored context.
 */
package app.jobs3;

import android.content.Context;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.filter.FilterTree;
import app.util.Checks;

import org.json.JSONObject;

/** Stores the loaded filter tree on the presenter, then saves the search for the agent. */
public final class SearchSettingsCallback implements ApiCallback {
    public final Context context;
    public final String agentId;
    public final JobSearchPresenter presenter;

    public SearchSettingsCallback(JobSearchPresenter presenter, Context context, String agentId) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.agentId = agentId;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        // Errors are only checked for a non-null type; the view is not told and no save is
        // attempted.
        Checks.checkParameterNotNull(sympErrorType, "sympErrorType");
    }

    @Override
    public void onSuccess(final Object data) {
        Checks.checkParameterNotNull((FilterTree) data, "data");
        this.presenter.userProfile = (FilterTree) data;
        this.presenter.saveSearch(context, agentId);
    }
}
