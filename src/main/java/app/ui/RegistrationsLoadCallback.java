/*
 * Fills the presenter's current session from a loaded document store. Its resume documents become
 * the session's attendees, and its document count becomes the session's queue value. Success and
 * failure both end with updateUi, so the view refreshes even when loading fails, showing whatever
 * the session already held.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.documents.DocumentStore;
import app.event.Session;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class RegistrationsLoadCallback implements ApiCallback<DocumentStore> {

    public final VirtualFairDetailPresenter presenter;

    public RegistrationsLoadCallback(VirtualFairDetailPresenter virtualFairDetailPresenter) {
        this.presenter = virtualFairDetailPresenter;
    }

    @Override
    public final void onError(ErrorType errorType, JSONObject jSONObject) {
        Checks.checkParameterIsNotNull(errorType, "sympErrorType");
        VirtualFairView virtualFairView = this.presenter.view;
        if (virtualFairView != null) {
            virtualFairView.updateUi();
        }
    }

    @Override
    public final void onSuccess(DocumentStore documentStore) {
        DocumentStore documentStore2 = documentStore;
        Checks.checkParameterIsNotNull(documentStore2, "data");
        Session session = this.presenter.currentChat;
        // The current chat is checked non-null before any field is written.
        Checks.checkNotNull(session);
        ArrayList<DocumentStore.Document> resumes = documentStore2.resumeDocs;
        Checks.checkParameterIsNotNull(resumes, "<set-?>");
        // The same list object is assigned, so later changes to resumeDocs also appear in
        // attendees.
        session.attendees = resumes;
        Session currentSession = this.presenter.currentChat;
        Checks.checkNotNull(currentSession);
        currentSession.queue = documentStore2.countDocuments();
        VirtualFairView virtualFairView = this.presenter.view;
        if (virtualFairView != null) {
            virtualFairView.updateUi();
        }
    }
}
