/*
 * Applies a successful top ten removal: isFull goes back to false and the view hears
 * onTopTenRemoved. A failure changes nothing.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class TopTenRemovedCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public TopTenRemovedCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
    }

    @Override
    public final void onSuccess(Object data) {
        ((Boolean) data).getClass();
        // The reply is only null-checked above; true and false both lead to the same update, and
        // website keeps its old id.
        EventDetail chatRequest = this.presenter.chatRequest;
        if (chatRequest != null) {
            chatRequest.isFull = false;
        }
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.onTopTenRemoved();
        }
    }
}
