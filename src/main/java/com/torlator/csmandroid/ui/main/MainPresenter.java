/*
 * Presenter for the main activity view with no behaviour beyond BasePresenter; its factory returns
 * a new instance on each create call.
 */
package com.torlator.csmandroid.ui.main;

import main.MainActivityView;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class MainPresenter extends BasePresenter<MainActivityView> {

    public static final class MainPresenterFactory implements PresenterFactory<MainPresenter> {
        @Override
        public final MainPresenter create() {
            return new MainPresenter();
        }

    }
}
