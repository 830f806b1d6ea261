/*
 * Handles the reply to a request that clears the employer's chat state. On success it blanks the
 * stored start text and registration URL, resubscribes through subscribeToChat and tells the view;
 * on failure it only shows an error.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class EmployerClearedCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public EmployerClearedCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");

        // The view can be null, and in that case the result is dropped without any call.
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        String it = (String) data;
        Checks.checkNotNullParameter(it, "data");
        ChatRequestViewModel chatRequestViewModel = this.presenter;
        EventDetail chatRequest = chatRequestViewModel.chatRequest;
        // If no chatRequest is loaded yet, the fields are skipped, but the resubscribe and the
        // view update still run.
        if (chatRequest != null) {
            chatRequest.startText = "";
        }
        if (chatRequest != null) {
            chatRequest.registrationUrl = "";
        }
        ChatRequestViewModel.subscribeToChat(chatRequestViewModel);
        EmployerDetailView view = chatRequestViewModel.view;
        if (view != null) {
            view.onEmployerCleared();
        }
    }
}
