/*
 * Receives the server's answer to the biometric enable request sent from BiometricAuthCallback.
 * Success reports onSuccess to the presenter's view. Failure first disables biometric login for
 * this device's id and then reports onError.
 */
package app.more;

import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

public final class ValidationCallback implements ApiCallback {
    public final ProfilePresenter presenter;
    public final SessionApi authService;

    public ValidationCallback(ProfilePresenter presenter, SessionApi authService) {
        this.presenter = presenter;
        this.authService = authService;
    }

    @Override
    public void onFailure(ApiClient.ErrorType sympErrorType, JSONObject errorContent) {
        String deviceId = CSMApplication.androidId;
        // The disable call runs before onError and whether or not a view is attached.
        SessionApi.disableBiometric(deviceId);

        LoadCallback view = (LoadCallback) presenter.view;
        if (view != null) {
            view.onError();
        }
    }

    @Override
    public void onResponse(Object data) {
        LoadCallback view = (LoadCallback) presenter.view;
        if (view != null) {
            view.onSuccess();
        }
    }
}
