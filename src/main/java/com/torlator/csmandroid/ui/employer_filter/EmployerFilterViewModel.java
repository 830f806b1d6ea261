/*
 * Holds filter state for an employer filter screen: a FormSchema, a map from string keys to lists
 * of strings and a string-to-string map, all created empty with the presenter. The nested factory
 * creates each instance around one shared EventRepository.
 */
package com.torlator.csmandroid.ui.employer_filter;

import ui.filter.FilterResultCallback;

import app.event.EventRepository;
import app.event.FormSchema;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmployerFilterViewModel extends BasePresenter<FilterResultCallback> {

    public final EventRepository repository;
    public final HashMap<String, ArrayList<String>> categoryToSubcategories = new HashMap<>();

    /**
     * Unlike the two final maps, which can only change in place, filter can be replaced with a new
     * FormSchema.
     */
    public FormSchema filter = new FormSchema();
    public final HashMap<String, String> categoryNames = new HashMap<>();

    public EmployerFilterViewModel(EventRepository repository) {
        this.repository = repository;
    }

    public static final class EmployerFilterViewModelFactory implements PresenterFactory<EmployerFilterViewModel> {

        public final EventRepository repository;

        public EmployerFilterViewModelFactory(EventRepository repository) {
            this.repository = repository;
        }

        @Override
        public EmployerFilterViewModel create() {
            return new EmployerFilterViewModel(repository);
        }
    }
}
