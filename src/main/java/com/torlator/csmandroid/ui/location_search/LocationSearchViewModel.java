/*
 * Presenter that keeps a list of LocationQuery results and an AddressList of search parameters. On
 * attach it stores the view and calls JobRequests.loadRecentSearches with a LocationSearchCallback
 * that holds this presenter, so results come back through that callback. The nested Factory builds
 * instances from a given JobRequests.
 */
package com.torlator.csmandroid.ui.location_search;

import app.jobs2.AddressList;
import app.jobs2.JobRequests;
import app.jobs2.LocationQuery;
import locationsearch.LocationSearchCallback;
import app.ui.location.LocationSearchView;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import java.util.ArrayList;

public final class LocationSearchViewModel extends BasePresenter<LocationSearchView> {
    public final JobRequests repository;

    public AddressList searchParams;

    public final ArrayList<LocationQuery> locations;

    public static final class Factory implements PresenterFactory<LocationSearchViewModel> {
        public final JobRequests repository;

        public Factory(JobRequests repository) {
            this.repository = repository;
        }

        @Override // app.mvp.PresenterFactory
        public final LocationSearchViewModel create() {
            return new LocationSearchViewModel(this.repository);
        }
    }

    public LocationSearchViewModel(JobRequests repository) {
        this.repository = repository;
        this.locations = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<AddressList.Address2> entries = new ArrayList<>();
        // searchParams starts with empty, non-null name and address lists, so code reading them
        // before any search needs no null check.
        AddressList addressList = new AddressList();
        addressList.names = names;
        addressList.addresses = entries;
        this.searchParams = addressList;
        new ArrayList<>();
    }

    @Override // app.mvp.BasePresenter
    public final void attach(LocationSearchView v) {
        this.view = v;
        LocationSearchCallback callback = new LocationSearchCallback(this);
        // loadRecentSearches is static, so the repository field plays no part in this call.
        JobRequests.loadRecentSearches(callback);
    }
}
