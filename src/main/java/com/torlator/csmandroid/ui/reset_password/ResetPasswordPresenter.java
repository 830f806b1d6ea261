package com.torlator.csmandroid.ui.reset_password;

import app.account.ViewSettings;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.resetpassword.ResetPasswordView;

/**
 * ResetPasswordPresenter is the presenter
 * for supplying data to the ResetPasswordActivity
 */
public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    // Restrictions to validate the password.
    public ViewSettings restrictions = new ViewSettings();

    public static final class ResetPasswordPresenterFactory implements PresenterFactory<ResetPasswordPresenter> {
        @Override
        public final ResetPasswordPresenter create() {
            // Each call returns a new presenter with default restrictions.
            return new ResetPasswordPresenter();
        }
    }
}
