/*
 * Finishes a login after trying to register a rotated biometric key with the server. Success
 * simply continues to the normal login result handling with the profile kept from the earlier
 * response. Failure regenerates the local key again and disables biometric login for the device,
 * then also continues the login, so the user is logged in either way.
 */
package app.login.listeners;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.account.SessionApi;
import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.storage.KeyStoreHelper;
import app.util.Checks;

import org.json.JSONObject;

public final class KeyRotationRetryListener implements ApiCallback {
    public final LoginActivity activity;
    public final KeyStoreHelper cryptoHelper;
    public final LoginViewModel controller;
    public final UserProfile loginData;

    public KeyRotationRetryListener(LoginViewModel controller, LoginActivity activity, UserProfile userProfile, KeyStoreHelper keyStoreHelper) {
        this.controller = controller;
        this.activity = activity;
        this.loginData = userProfile;
        this.cryptoHelper = keyStoreHelper;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject object) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        String host = CSMApplication.currentHost;
        // Registration failed, so the key generated earlier is replaced locally before the server
        // is told biometric login is off for this device.
        this.cryptoHelper.regenerateKey(host);
        LoginViewModel loginViewModel = this.controller;
        SessionApi sessionApi = loginViewModel.loginRepository;
        String uuid = CSMApplication.androidId;
        sessionApi.getClass();
        SessionApi.disableBiometric(uuid);
        // Login still completes with the saved profile, only without biometric login.
        LoginViewModel.handleLoginResult(loginViewModel, this.activity, this.loginData);
    }

    @Override
    public final void onSuccess(Object result) {
        ((Boolean) result).booleanValue();
        LoginActivity loginActivity = this.activity;
        LoginViewModel.handleLoginResult(this.controller, loginActivity, this.loginData);
    }
}
