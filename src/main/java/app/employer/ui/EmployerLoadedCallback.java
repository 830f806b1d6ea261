/*
 * Final step of the employer load: the completed EventDetail replaces the presenter's chatRequest,
 * and the view is told through onEmployerLoaded.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class EmployerLoadedCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public EmployerLoadedCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        // On failure chatRequest keeps its previous value and the view shows the error.
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");

        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        EventDetail it = (EventDetail) data;
        Checks.checkNotNullParameter(it, "data");
        // chatRequest is assigned before the view callback, so the presenter already holds the new
        // detail when onEmployerLoaded runs. With a null view, the detail is still kept.
        this.presenter.chatRequest = it;
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.onEmployerLoaded();
        }
    }
}
