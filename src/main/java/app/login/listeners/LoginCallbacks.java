/*
 * Events that the login presenter sends to its view, covering loaded account data, login and
 * verification outcomes, received tokens, server errors and cleared settings.
 */
package app.login.listeners;

import app.account.UserProfile;
import app.api.ApiClient;
import app.account.Account;

import org.json.JSONObject;

public interface LoginCallbacks {
    void onDataLoaded(Account account);

    void onLoginFailed();

    void onResponse(UserProfile userProfile);

    void onServerError(ApiClient.ErrorType errorType, JSONObject jSONObject);

    void onSettingsCleared();

    void onTokenReceived(String token);

    void onVerificationFailed();

    void onVerificationSucceeded();
}
