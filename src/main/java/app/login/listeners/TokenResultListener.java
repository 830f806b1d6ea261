/*
 * Receives the result of the biometric challenge request sent after a successful biometric check.
 * A token is passed on to the view to continue the login. An error disables biometric login for
 * the device and reports a failed login. A missing view drops either result.
 */
package app.login.listeners;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class TokenResultListener implements ApiCallback {
    public final LoginViewModel controller;

    public TokenResultListener(LoginViewModel loginViewModel) {
        this.controller = loginViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        LoginViewModel loginViewModel = this.controller;
        SessionApi sessionApi = loginViewModel.loginRepository;
        String string = CSMApplication.androidId;
        sessionApi.getClass();
        // Any challenge error, whatever its type, switches biometric login off for this device id.
        SessionApi.disableBiometric(string);
        LoginCallbacks loginCallbacks = loginViewModel.view;
        if (loginCallbacks != null) {
            loginCallbacks.onLoginFailed();
        }
    }

    @Override
    public final void onSuccess(Object object) {
        String token = (String) object;
        // A null token throws here instead of reaching the view.
        Checks.checkNotNullParameter(token, "data");
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            loginCallbacks.onTokenReceived(token);
        }
    }
}
