/*
 * Supplies the icon screen with a presenter that adds no behavior of its own; the nested factory
 * creates a fresh one each time.
 */
package com.torlator.csmandroid.ui.icon_select;

import app.mvp.BasePresenter;

public final class IconSelectPresenter extends BasePresenter<Object> {

    public IconSelectPresenter() {
    }

    public static final class PresenterFactory implements app.mvp.PresenterFactory {
        @Override
        public final BasePresenter create() {
            return new IconSelectPresenter();
        }
    }
}
