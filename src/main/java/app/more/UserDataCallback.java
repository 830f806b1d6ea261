/*
 * Final step of the profile load chain. It hands the fetched UserProfile to the presenter's view
 * and then signals completion; a failure signals completion only.
 */
package app.more;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

public final class UserDataCallback implements ApiCallback {
    public final ProfilePresenter presenter;

    public UserDataCallback(ProfilePresenter profilePresenter) {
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
        UserProfile profile = (UserProfile) data;
        LoadCallback view = (LoadCallback) presenter.view;
        if (view != null) {
            view.onData(profile);
        }
        // The view is read again after onData, so if it was detached in between, onComplete is
        // skipped instead of going to a null view.
        view = (LoadCallback) presenter.view;
        if (view != null) {
            view.onComplete();
        }
    }
}
