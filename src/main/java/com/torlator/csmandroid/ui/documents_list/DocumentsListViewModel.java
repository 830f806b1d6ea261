/*
 * Holds the state behind a documents list screen and passes back-end results to a
 * DocumentsViewCallbacks view. deleteItems drops ids from the two local DocumentStore sets, then
 * asks the shared DocumentApi instance to delete them and reports the outcome to the view. refresh
 * either asks for the feedback email at once or first loads the site structure, and depending on
 * the result calls loadFeedbackEmail or view.onEmpty. destroy cancels the timer tasks kept in
 * timerTasks, and a nested factory builds the presenter around one DocumentApi.
 */
package com.torlator.csmandroid.ui.documents_list;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.documents.DocumentApi;
import app.documents.DocumentStore;
import app.documents.conversion.DocumentsViewCallbacks;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.navigation.MenuRegistry;
import app.navigation.SiteStructureLoader;
import schools.AffiliatedSchoolLoader;

import java.util.ArrayList;
import java.util.Objects;
import java.util.TimerTask;

import org.json.JSONObject;

public final class DocumentsListViewModel extends BasePresenter<DocumentsViewCallbacks> {

    public final DocumentApi repository;
    public DocumentStore selectedItems = new DocumentStore();
    public boolean busy = false;
    public DocumentStore pendingItems = new DocumentStore();
    /**
     * Tasks are only cancelled by destroy if whoever schedules them adds them to this list.
     */
    public final ArrayList<TimerTask> timerTasks = new ArrayList<>();

    public DocumentsListViewModel(DocumentApi repository) {
        this.repository = repository;
    }

    /** Cancels all pending timer tasks of the view-model. */
    @Override
    public void destroy() {

        for (TimerTask timerTask: timerTasks) {
            timerTask.cancel();
        }

        // Emptying the list drops the references, so a later destroy only touches tasks added
        // after this one.
        timerTasks.clear();
    }

    /**
     * Removes the given ids from the selected and pending items and asks the back-end to
     * delete them. On success tells the view whether one of the ids was selected, otherwise
     * passes the error and the ids to the view.
     */
    public void deleteItems(final ArrayList<String> ids) {

        // Remember whether one of the deleted ids was among the selected items.
        final boolean[] changed = {false};
        // For each id the scan of selectedItems runs before removeDocument, because afterwards the
        // id is no longer there to match. Example: ids [a, b] with only b selected sets the flag
        // to true.
        for (String id : ids) {
            for (DocumentStore.Document selectedItem : selectedItems.transcriptDocs) {
                if (Objects.equals(selectedItem.documentId, id)) {
                    changed[0] = true;
                }
            }
            // Both local sets lose the ids before the request is sent, so they already lack them
            // if the back-end delete then fails; onError hands the ids to the view instead.
            selectedItems.removeDocument(id);
            pendingItems.removeDocument(id);
        }

        DocumentApi.Companion.getInstance().deleteDocuments(new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // The view may be detached by the time a callback runs, so every callback here
                // checks it for null and otherwise does nothing.
                if (view != null) {
                    // true tells the view that a selected document was among those deleted.
                    view.setRefreshing(changed[0]);
                }
            }

            @Override
            public void onError(ErrorType sympErrorType, JSONObject errorObj) {
                if (view != null) {
                    view.onErrorWithIds(sympErrorType, ids);
                }
            }
        }, ids);
    }

    public void refresh(boolean showFeedback) {

        // showFeedback skips the site structure load entirely.
        if (showFeedback) {
            loadFeedbackEmail();
        } else {
            // The shared loader is created lazily before the static load call;
            // AffiliatedSchoolLoader below uses the same guard.
            if (SiteStructureLoader.instance == null) {
                SiteStructureLoader.instance = new SiteStructureLoader();
            }
            SiteStructureLoader.loadSiteStructure(new ApiCallback() {

                @Override
                public void onSuccess(Object obj) {
                    MenuRegistry loadedMenu = (MenuRegistry) obj;

                    // An empty recentItems list leads on to the feedback email, a non-empty one
                    // makes the view show its empty state; a failed load also falls through to the
                    // feedback email.
                    if (loadedMenu.recentItems.isEmpty()) {
                        loadFeedbackEmail();
                    } else if (view != null) {
                        view.onEmpty();
                    }
                }

                @Override
                public void onError(ErrorType sympErrorType, JSONObject jsonObject) {
                    loadFeedbackEmail();
                }
            });
        }
    }

    /**
     * On error onMessage is still called, with an empty string, so an attached view gets one
     * message callback for either result.
     */
    public void loadFeedbackEmail() {

        if (AffiliatedSchoolLoader.instance == null) {
            AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
        }
        AffiliatedSchoolLoader.fetchFeedbackEmail(new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                String feedbackEmail = (String) data;

                if (view != null) {
                    view.onMessage(feedbackEmail);
                }
            }

            @Override
            public void onError(ErrorType sympErrorType, JSONObject errorObj) {
                if (view != null) {
                    view.onMessage("");
                }
            }
        });
    }

    /**
     * Each create() call returns a new presenter sharing the repository given to this factory.
     */
    public static final class DocumentsListViewModelFactory implements PresenterFactory<DocumentsListViewModel> {

        public final DocumentApi repository;

        public DocumentsListViewModelFactory(DocumentApi repository) {
            this.repository = repository;
        }

        @Override
        public DocumentsListViewModel create() {
            return new DocumentsListViewModel(repository);
        }
    }
}
