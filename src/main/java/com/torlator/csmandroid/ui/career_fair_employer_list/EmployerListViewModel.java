/*
 * Keeps a paged list of employers for a presenter whose view receives employer-list callbacks,
 * fetching pages through the event repository. Each call to loadEmployers first settles the page
 * number, then hands the repository a load callback that carries the append flag and this
 * presenter, along with the query, filter and keyword. The employers list and itemCount are state
 * shared with that callback, and detach empties them when the view goes away.
 */
package com.torlator.csmandroid.ui.career_fair_employer_list;

import app.ellezo.employerlist.EmployerListCallback;
import app.ellezo.employerlist.EmployerListLoadCallback;
import app.event.EventRepository;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.callback.ResultCallback;

import java.util.ArrayList;

public final class EmployerListViewModel extends BasePresenter<EmployerListCallback> {
    public final EventRepository repository;
    public int page;
    public String query;
    public final ArrayList<app.event.Employer> employers;
    public int itemCount;
    public String filter;

    @Override
    public final void detach() {
        // Dropping the view, clearing the employers and zeroing the count means a later attach
        // starts from an empty list, while page keeps its old value until the next load sets it.
        this.view = null;
        this.employers.clear();
        this.itemCount = 0;
    }

    public final void loadEmployers(boolean isAppend, boolean isCombineFilters, String keyword) {
        // Appending on page 2 requests page 3, and any fresh load restarts at page 1, so a refresh
        // never continues from a stale page.
        if (isAppend) {
            ++this.page;
        } else {
            this.page = 1;
        }

        EmployerListLoadCallback callback = new EmployerListLoadCallback(isAppend, this);
        // The fixed value 20 goes with the page number worked out above, and query and filter are
        // read from the fields, which start as empty strings.
        this.repository.loadEmployerList((ResultCallback) callback, this.query, 20, this.page, isCombineFilters, keyword, this.filter);
    }

    public EmployerListViewModel(EventRepository repository) {
        super();
        this.repository = repository;
        this.page = 1;
        this.query = "";
        this.employers = new ArrayList<>();
        this.filter = "";
    }

    public static final class EmployerListViewModelFactory implements PresenterFactory<EmployerListViewModel> {
        public final EventRepository repository;

        @Override
        public final EmployerListViewModel create() {
            return new EmployerListViewModel(this.repository);
        }

        public EmployerListViewModelFactory(EventRepository repository) {
            this.repository = repository;
        }
    }
}
