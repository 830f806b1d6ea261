/*
 * Applies a successful top ten add to the loaded employer: isFull becomes true and the returned id
 * is stored in website, where EmployerMenuItemListener later reads it to remove the mark. A
 * failure only checks its argument and leaves state and view untouched.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class TopTenAddedCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public TopTenAddedCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
    }

    @Override
    public final void onSuccess(Object data) {
        String it = (String) data;
        Checks.checkNotNullParameter(it, "toptedId");
        EventDetail chatRequest = this.presenter.chatRequest;
        // Both fields are skipped when no employer is loaded, but the view is still told.
        if (chatRequest != null) {
            chatRequest.isFull = true;
        }
        if (chatRequest != null) {
            chatRequest.website = it;
        }
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.onTopTenAdded();
        }
    }
}
