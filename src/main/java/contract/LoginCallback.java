package contract;

import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsPresenter;

import app.account.UserProfile;
import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

/**
 * The answer to the repeated login at the affiliated school: the profile is saved and the main
 * screen opened, or the error is shown. Nothing happens while no view is attached.
 */
public final class LoginCallback implements ApiCallback {
    public final AffiliatedSchoolsPresenter presenter;

    public LoginCallback(AffiliatedSchoolsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        AffiliatedSchoolsView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        AffiliatedSchoolsView view = this.presenter.view;
        if (view != null) {
            view.saveUser((UserProfile) data);
            view.navigateToMain();
        }
    }
}
