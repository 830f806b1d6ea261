/*
 * Handles the login response when biometric login may have expired. If the shared settings mark
 * the session as expired, it rotates the host's key pair and registers the new public key with the
 * server. A KeyRotationRetryListener then finishes the login with the profile already received.
 * Otherwise the profile goes straight to the normal login result handling. On error it disables
 * biometric login for the device and reports a failed login.
 */
package app.login.listeners;

import android.provider.Settings;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.account.SessionApi;
import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.json.AppSettings;
import app.storage.KeyStoreHelper;
import app.util.Checks;

import java.security.PublicKey;

import org.json.JSONObject;

public final class ExpiredSessionListener implements ApiCallback {
    public final LoginViewModel controller;
    public final LoginActivity activity;

    public ExpiredSessionListener(LoginActivity activity, LoginViewModel loginViewModel) {
        this.controller = loginViewModel;
        this.activity = activity;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject object) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        LoginViewModel loginViewModel = this.controller;
        SessionApi sessionApi = loginViewModel.loginRepository;
        // The device id is read fresh from the secure settings here, whereas the other listeners
        // use CSMApplication.androidId.
        String string = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        // This only throws NullPointerException if the repository is null; disableBiometric itself
        // is static.
        sessionApi.getClass();
        SessionApi.disableBiometric(string);
        LoginCallbacks loginCallbacks = loginViewModel.view;
        if (loginCallbacks != null) {
            loginCallbacks.onLoginFailed();
        }
    }

    // An expired biometric key is replaced and re-registered before the login result is handled.
    @Override
    public final void onSuccess(Object object) {
        UserProfile userProfile = (UserProfile) object;
        Checks.checkNotNullParameter(userProfile, "data");
        // The decision depends on global settings state, not on anything in the returned profile.
        boolean expired = AppSettings.separator.equals("expired");
        LoginActivity loginActivity = this.activity;
        LoginViewModel loginViewModel = this.controller;
        if (expired) {
            // The key must be regenerated before the public key is read, otherwise the old key
            // would be registered again.
            KeyStoreHelper keyStoreHelper = new KeyStoreHelper();
            keyStoreHelper.regenerateKey(CSMApplication.currentHost);
            PublicKey publicKey = keyStoreHelper.getKeyPair(CSMApplication.currentHost).getPublic();
            Checks.checkNotNull(publicKey);
            String encodedKey = keyStoreHelper.encodePublicKey(publicKey);
            SessionApi sessionApi = loginViewModel.loginRepository;
            String string = CSMApplication.androidId;
            KeyRotationRetryListener keyRotationRetryListener = new KeyRotationRetryListener(loginViewModel, loginActivity, userProfile, keyStoreHelper);
            sessionApi.getClass();
            // The login result is handled only after registration answers, whichever way it goes.
            SessionApi.enableBiometric(keyRotationRetryListener, string, encodedKey);
            return;
        }
        LoginViewModel.handleLoginResult(loginViewModel, loginActivity, userProfile);
    }
}
