/*
 * Presenter for the future-client screen that adds no behavior to BasePresenter; its factory
 * returns a new instance per call.
 */
package com.torlator.csmandroid.ui.future_client;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class FutureClientPresenter extends BasePresenter<Object> {

    public static final class FutureClientPresenterFactory implements PresenterFactory {
        @Override
        public BasePresenter create() {
            return new FutureClientPresenter();
        }
    }
}
