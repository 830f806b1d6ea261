package com.torlator.csmandroid.ui.main;

import main.MainActivityView;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class MainPresenter extends BasePresenter<MainActivityView> {

    public static final class MainPresenterFactory implements PresenterFactory {
        @Override
        public final BasePresenter create() {
            return new MainPresenter();
        }

    }
}
