/*
 * Relays a text reply to the employer detail view: success shows the returned string as a message,
 * and failure shows the generic error.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class StringCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public StringCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");

        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        String it = (String) data;
        // A null reply fails this check and throws before any view call; a null view drops the
        // message.
        Checks.checkNotNullParameter(it, "data");
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.showMessage(it);
        }
    }
}
