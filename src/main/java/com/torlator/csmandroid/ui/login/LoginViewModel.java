/*
 * Login presenter whose static handleLoginResult runs after a login returns a profile. It clears
 * the school id on the shared AffiliatedSchoolLoader and passes the profile to the attached view.
 * If a SessionApi was supplied, it then asks for a tagged URL through a DeepLinkListener tied to
 * the activity and this presenter.
 */
package com.torlator.csmandroid.ui.login;

import kotlin.jvm.internal.Intrinsics;

import schools.AffiliatedSchoolLoader;
import app.login.listeners.DeepLinkListener;
import app.login.listeners.LoginCallbacks;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.account.SessionApi;
import app.account.UserProfile;

public final class LoginViewModel extends BasePresenter<LoginCallbacks> {
    public final SessionApi loginRepository;

    public static final class Factory implements PresenterFactory<LoginViewModel> {
        public final SessionApi loginRepository;

        public Factory(SessionApi loginRepository) {
            this.loginRepository = loginRepository;
        }

        @Override // app.mvp.PresenterFactory
        public final LoginViewModel create() {
            return new LoginViewModel(this.loginRepository);
        }
    }

    public LoginViewModel(SessionApi loginRepository) {
        this.loginRepository = loginRepository;
    }

    public static final void handleLoginResult(LoginViewModel viewModel, LoginActivity activity, UserProfile profile) {
        // Creates the shared loader on first use, so the reset below always has an instance to act
        // on.
        if (AffiliatedSchoolLoader.instance == null) {
            AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
        }
        AffiliatedSchoolLoader loader = AffiliatedSchoolLoader.instance;
        Intrinsics.checkNotNull(loader);
        loader.schoolId = null;
        // With no attached view the profile is not delivered, but the tagged URL fetch below still
        // runs.
        LoginCallbacks callbacks = viewModel.view;
        if (callbacks != null) {
            callbacks.onResponse(profile);
        }
        if (viewModel.loginRepository != null) {
            SessionApi.fetchTaggedUrl(new DeepLinkListener(activity, viewModel));
        }
    }
}
