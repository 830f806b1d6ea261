/*
 * Requests the account for a school code from the affiliated-school loader and hands it to the
 * attached view. A failure is passed on as a null account. The nested factory returns a new
 * presenter on each call.
 */
package com.torlator.csmandroid.ui.entry;

import entry.EntryView;

import app.util.Checks;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.callback.ApiCallback;

import app.api.ApiClient;

import org.json.JSONObject;

import app.account.Account;
import schools.AffiliatedSchoolLoader;

public final class EntryPresenter extends BasePresenter<EntryView> {

    public static final class EntryPresenterFactory implements PresenterFactory<EntryPresenter> {
        @Override
        public EntryPresenter create() {
            return new EntryPresenter();
        }
    }

    /**
     * The loader singleton is created on first use. The callback reads the presenter's view when
     * the reply arrives, so a view that was detached by then gets nothing.
     */
    public void requestUser(String schoolCode) {
        if (AffiliatedSchoolLoader.instance == null) {
            AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
        }
        Checks.notNull(AffiliatedSchoolLoader.instance);
        AffiliatedSchoolLoader.getAccountByCode(new ApiCallback() {
            @Override
            public void onError(ApiClient.ErrorType errorType, JSONObject response) {
                Checks.notNullParameter(errorType, "sympErrorType");
                EntryView view = EntryPresenter.this.view;
                if (view != null) {
                    view.onSchoolLoaded(null);
                }
            }
            @Override
            public void onSuccess(Object data) {
                // The payload is cast before the null check, so a payload of another type throws
                // ClassCastException instead.
                Account account = (Account) data;
                Checks.notNullParameter(account, "data");
                EntryView view = EntryPresenter.this.view;
                if (view != null) {
                    view.onSchoolLoaded(account);
                }
            }
        }, schoolCode);
    }
}
