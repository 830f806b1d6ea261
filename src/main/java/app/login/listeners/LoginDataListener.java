/*
 * Forwards the result of an account data request to the login view, sending the account on success
 * and the error type with its JSON body on failure. Nothing is delivered while the presenter has
 * no view attached.
 */
package app.login.listeners;

import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.account.Account;
import app.util.Checks;

import org.json.JSONObject;

public final class LoginDataListener implements ApiCallback {
    public final LoginViewModel controller;

    public LoginDataListener(LoginViewModel loginViewModel) {
        this.controller = loginViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        Checks.checkNotNullParameter(errorType, "errorType");
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            // The error type and raw JSON body are passed on unchanged for the view to interpret.
            loginCallbacks.onServerError(errorType, jSONObject);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        Account account = (Account) object;
        Checks.checkNotNullParameter(account, "data");
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            // The account was already checked for non-null above, so the view never receives null.
            loginCallbacks.onDataLoaded(account);
        }
    }
}
