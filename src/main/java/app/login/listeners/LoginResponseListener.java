/*
 * Handles the response to a normal login request. A successful profile goes to the presenter's
 * shared login result handling together with the activity, and errors are forwarded to the view
 * unchanged. Unlike the biometric listeners, an error here does not disable biometric login.
 */
package app.login.listeners;

import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class LoginResponseListener implements ApiCallback {
    public final LoginViewModel loginController;
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity, LoginViewModel loginViewModel) {
        this.loginController = loginViewModel;
        this.activity = activity;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        Checks.checkNotNullParameter(errorType, "errorType");
        LoginCallbacks loginCallbacks = this.loginController.view;
        // A detached view simply drops the error.
        if (loginCallbacks != null) {
            loginCallbacks.onServerError(errorType, jSONObject);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        UserProfile userProfile = (UserProfile) object;
        Checks.checkNotNullParameter(userProfile, "data");
        LoginActivity loginActivity = this.activity;
        // This is the same static handler the expiry and key rotation paths end in, so every login
        // route shares one final step.
        LoginViewModel.handleLoginResult(this.loginController, loginActivity, userProfile);
    }
}
