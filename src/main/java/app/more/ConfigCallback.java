/*
 * First step of the profile load started by ProfilePresenter.attach. It stores the loaded menu
 * configuration on the presenter and then chains a request for the current user, whose result
 * UserDataCallback delivers to the view. On failure the chain stops and the view only gets
 * onComplete.
 */
package app.more;

import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.navigation.MenuRegistry;
import app.util.Checks;

import org.json.JSONObject;

public final class ConfigCallback implements ApiCallback {
    public final ProfilePresenter presenter;

    public ConfigCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onFailure(ApiClient.ErrorType sympErrorType, JSONObject errorContent) {
        LoadCallback view = (LoadCallback) presenter.view;
        if (view != null) {
            view.onComplete();
        }
    }

    @Override
    public void onResponse(Object data) {
        MenuRegistry config = (MenuRegistry) data;
        ProfilePresenter profilePresenter = presenter;
        // The config is stored before the user request is sent, so it is already on the presenter
        // when UserDataCallback hands data to the view.
        profilePresenter.config = config;
        if (SessionApi.instance == null) {
            SessionApi.instance = new SessionApi();
        }
        SessionApi authService = SessionApi.instance;
        Checks.checkNotNull(authService);
        authService.fetchCurrentUser(null, new UserDataCallback(profilePresenter));
    }
}
