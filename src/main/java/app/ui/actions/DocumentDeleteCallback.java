/*
 * Reports the result of a document delete, as started by DialogActionListener case 0, to the
 * presenter's current view. Success ignores the response payload and only signals
 * onDocumentDeleted; failure passes the error type to showError. With no view attached, both
 * outcomes are dropped.
 */
package app.ui.actions;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.document_detail.DocumentDetailPresenter;

import org.json.JSONObject;

public final class DocumentDeleteCallback implements ApiCallback {

    public final DocumentDetailPresenter presenter;

    public DocumentDeleteCallback(DocumentDetailPresenter documentDetailPresenter) {
        this.presenter = documentDetailPresenter;
    }

    @Override // callbacks.ApiCallback
    public final void onError(ErrorType errorType, JSONObject jSONObject) {
        DocumentDetailView view = this.presenter.view;
        if (view != null) {
            view.showError(errorType);
        }
    }

    @Override // callbacks.ApiCallback
    public final void onSuccess(Object obj) {
        DocumentDetailView view = this.presenter.view;
        if (view != null) {
            view.onDocumentDeleted();
        }
    }
}
