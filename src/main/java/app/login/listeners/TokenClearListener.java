/*
 * Handles the server reply to a biometric token verification. Success tells the view that
 * verification succeeded. Failure first disables biometric login for this device on the server,
 * then tells the view that verification failed.
 */
package app.login.listeners;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class TokenClearListener implements ApiCallback {
    public final LoginViewModel controller;

    public TokenClearListener(LoginViewModel loginViewModel) {
        this.controller = loginViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject object) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        LoginViewModel loginViewModel = this.controller;
        SessionApi sessionApi = loginViewModel.loginRepository;
        String uuid = CSMApplication.androidId;
        sessionApi.getClass();
        // Biometric login is turned off before the view hears of the failure, so the next attempt
        // cannot use the same biometric setup.
        SessionApi.disableBiometric(uuid);
        LoginCallbacks loginCallbacks = loginViewModel.view;
        if (loginCallbacks != null) {
            loginCallbacks.onVerificationFailed();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        ((Boolean) result).booleanValue();
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            loginCallbacks.onVerificationSucceeded();
        }
    }
}
