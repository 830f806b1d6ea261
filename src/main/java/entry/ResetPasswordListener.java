package entry;

import com.torlator.csmandroid.ui.entry.EntryPresenter;

import app.account.ViewSettings;
import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

/**
 * Receives the answer to a password reset link: valid password rules open the reset screen, an
 * invalid or expired token (or a failed request) leads to asking for a new reset email.
 */
public final class ResetPasswordListener implements ApiCallback {
    public final EntryPresenter presenter;

    public ResetPasswordListener(EntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        EntryView view = this.presenter.view;
        if (view != null) {
            view.goToForgotPassword();
        }
    }

    /**
     * The request itself failed before any answer could be read.
     */
    public final void onError(Object error) {
        EntryView view = this.presenter.view;
        if (view != null) {
            view.goToForgotPassword();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        EntryView view = this.presenter.view;
        if (view != null) {
            view.showResetPassword((ViewSettings) data);
        }
    }
}
