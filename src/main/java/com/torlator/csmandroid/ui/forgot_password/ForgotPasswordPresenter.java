/*
 * Presenter for the forgot-password screen that adds no behavior to BasePresenter; its factory
 * returns a new instance on each call.
 */
package com.torlator.csmandroid.ui.forgot_password;

import forgotscreen.ForgotPasswordView;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    public static final class ForgotPasswordPresenterFactory implements PresenterFactory {
        @Override
        public BasePresenter create() {
            return new ForgotPasswordPresenter();
        }
    }
}
