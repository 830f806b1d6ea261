package reset;

import com.torlator.csmandroid.ui.reset_password.ResetPasswordPresenter;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.resetpassword.ResetPasswordView;

import org.json.JSONObject;

/**
 * The outcome of saving a new password and signing in with it: the signed-in profile, or the
 * error type's message in a dialog. Nothing happens while no view is attached.
 */
public final class ResetCallback implements ApiCallback {
    public final ResetPasswordPresenter presenter;
    public final String password;

    public ResetCallback(ResetPasswordPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        ResetPasswordView view = this.presenter.view;
        if (view != null) {
            view.showErrorDialog(errorType.message);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        ResetPasswordView view = this.presenter.view;
        if (view != null) {
            view.onLoginSuccess((UserProfile) data, this.password);
        }
    }
}
