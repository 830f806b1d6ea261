/*
 * Opens one school from a list held by the presenter. openSchool picks the School at a list
 * position, points the application's host at that school's url, and asks the shared
 * AffiliatedSchoolLoader to load an Account from that url. The result comes back through an
 * ApiCallback, which copies the school's name onto the Account before passing it to the attached
 * view. A failed load or a bad position ends in the view's showError. The nested factory builds
 * the presenter from a SessionApi for the MVP framework.
 */
package com.torlator.csmandroid.ui.affiliated_schools;

import kotlin.jvm.internal.Intrinsics;

import app.account.Account;
import schools.AffiliatedSchoolLoader;
import schools.School;

import contract.AffiliatedSchoolsView;

import android.content.Context;

import app.callback.ApiCallback;

import com.torlator.csmandroid.CSMApplication;

import java.util.List;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import org.json.JSONObject;

import app.account.SessionApi;

import app.api.ApiClient;

public final class AffiliatedSchoolsPresenter extends BasePresenter<AffiliatedSchoolsView> {

    public final SessionApi repository;
    /**
     * Until this list is set, openSchool treats null the same as an out-of-range position and
     * shows the error.
     */
    public List<School> schools;

    public AffiliatedSchoolsPresenter(SessionApi repository) {
        this.repository = repository;
    }

    public final void openSchool(int position) {
        // The position must be at most size - 1, so with three schools, position 3 fails 3 <= 2
        // and falls through to showError.
        if (this.schools != null && position <= this.schools.size() - 1) {
            final School school = this.schools.get(position);

            Context context = CSMApplication.appContext;
            CSMApplication.AppUtils.setHost(school.url);

            // Creates the shared loader on first use; later calls reuse the same instance.
            if (AffiliatedSchoolLoader.instance == null) {
                AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
            }

            Intrinsics.checkNotNull(AffiliatedSchoolLoader.instance);

            AffiliatedSchoolLoader.load(new ApiCallback() {
                @Override
                public final void onFailure(ApiClient.ErrorType errorType, JSONObject obj) {
                    Intrinsics.checkNotNullParameter(errorType, "sympErrorType");
                    // Throws if no view is attached when the callback fires.
                    Intrinsics.checkNotNull(view);
                    ((AffiliatedSchoolsView) view).showError();
                }
                
                @Override
                public final void onSuccess(Object result) {
                    // The loader's result is cast to Account, and the name from the chosen list
                    // entry overwrites its schoolName before the view shows it.
                    Account data = (Account) result;
                    Intrinsics.checkNotNullParameter(data, "data");
                    
                    String name = school.name;
                    
                    Intrinsics.checkNotNullParameter(name, "<set-?>");
                    
                    data.schoolName = name;
                    Intrinsics.checkNotNull(view);
                    ((AffiliatedSchoolsView) view).showAccount(data);
                }
            }, school.url);
        } else {
            Intrinsics.checkNotNull(view);
            ((AffiliatedSchoolsView) view).showError();
        }
    }

    public static final class AffiliatedSchoolsPresenterFactory implements PresenterFactory<AffiliatedSchoolsPresenter> {

        public final SessionApi repository;

        public AffiliatedSchoolsPresenterFactory(SessionApi repository) {
            this.repository = repository;
        }
        
        @Override
        public final AffiliatedSchoolsPresenter create() {
            return new AffiliatedSchoolsPresenter(this.repository);
        }
    }
}
