package passwordreset;

import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordPresenter;

import app.api.ApiClient;
import app.callback.ApiCallback;
import forgotscreen.ForgotPasswordView;

import org.json.JSONObject;

/**
 * The answer to a password reset request: the server's confirmation text, or a failure that
 * asks the user to check the username. Nothing happens while no view is attached.
 */
public final class PasswordResetCallbacks implements ApiCallback {
    public final ForgotPasswordPresenter presenter;

    public PasswordResetCallbacks(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        ForgotPasswordView view = this.presenter.view;
        if (view != null) {
            view.showResetDialog();
        }
    }

    @Override
    public final void onSuccess(Object message) {
        ForgotPasswordView view = this.presenter.view;
        if (view != null) {
            view.showSuccessMessage(String.valueOf(message));
        }
    }
}
