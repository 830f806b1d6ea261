/*
 * Presenter that owns a FilterTree, starting empty, and a FilterJobLoader. When a view is attached
 * it stores the view and starts a filter load whose FilterLoadCallback holds this presenter. The
 * nested Factory builds instances from the loader it was given.
 */
package com.torlator.csmandroid.ui.job_filter;

import app.filter.FilterJobLoader;
import app.filter.FilterTree;
import app.jobfilter.FilterDataCallback;
import app.jobfilter.FilterLoadCallback;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class JobFilterViewModel extends BasePresenter<FilterDataCallback> {
    public FilterTree filters;
    public final FilterJobLoader repository;

    public static final class Factory implements PresenterFactory<JobFilterViewModel> {
        public final FilterJobLoader repository;

        public Factory(FilterJobLoader repository) {
            this.repository = repository;
        }

        @Override // app.mvp.PresenterFactory
        public final JobFilterViewModel create() {
            return new JobFilterViewModel(this.repository);
        }
    }

    public JobFilterViewModel(FilterJobLoader repository) {
        this.repository = repository;
        this.filters = new FilterTree();
    }

    @Override // app.mvp.BasePresenter
    public final void attach(FilterDataCallback v) {
        this.view = v;
        // The loader field is only checked for null here, because loadFilters is called
        // statically. A presenter built with a null loader attaches its view but never loads
        // filters.
        if (this.repository != null) {
            FilterJobLoader.loadFilters(new FilterLoadCallback(this));
        }
    }
}
