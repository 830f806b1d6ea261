/*
 * Presenter for the reach-out list view with no behaviour beyond BasePresenter; a nested factory
 * creates it.
 */
package com.torlator.csmandroid.ui.reachout_list;

import app.event.EventRepository;

import app.list.ReachOutView;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class ReachOutListPresenter extends BasePresenter<ReachOutView> {
    public static final class ReachOutListPresenterFactory implements PresenterFactory<ReachOutListPresenter> {
        public final EventRepository repository;

        public ReachOutListPresenterFactory(EventRepository repository) {
            super();
            this.repository = repository;
        }

        /**
         * Each call returns a new presenter built without arguments.
         */
        public final ReachOutListPresenter create() {
            return new ReachOutListPresenter();
        }
    }
}
