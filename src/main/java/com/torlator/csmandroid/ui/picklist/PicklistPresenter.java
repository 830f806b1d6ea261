/*
 * Presenter for a pick-list view that holds the repository it is given and an ItemStore of its
 * own. The nested factory passes the same repository to every presenter it creates, while each
 * presenter gets a fresh ItemStore.
 */
package com.torlator.csmandroid.ui.picklist;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import picks.PickListView;

import app.picklist.ItemStore;
import picklists.PickListRepository;

public final class PicklistPresenter extends BasePresenter<PickListView> {
    public final PickListRepository repository;
    public final ItemStore picklistData;

    public PicklistPresenter(PickListRepository repository) {
        super();
        this.repository = repository;
        // A new store per presenter, so item data is not shared between presenters.
        this.picklistData = new ItemStore();
    }

    public static final class PicklistPresenterFactory implements PresenterFactory<PicklistPresenter> {
        public final PickListRepository repository;

        public PicklistPresenterFactory( PickListRepository repository) {
            this.repository = repository;
        }

        public final PicklistPresenter create() {
            return new PicklistPresenter(this.repository);
        }
    }
}
