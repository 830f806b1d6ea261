/*
 * Holds the values sent with a document update. Only after the request succeeds does it write them
 * into the presenter's cached document and then tell the view. An error leaves the cached document
 * untouched and only shows the error.
 */
package app.ui.actions;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.documents.ApplicationForm;

import com.torlator.csmandroid.ui.document_detail.DocumentDetailPresenter;

import java.util.Date;

import org.json.JSONObject;

public final class DocumentUpdateCallback implements ApiCallback {
    public final String status;
    public final String documentType;
    public final String studentDocumentId;

    public final DocumentDetailPresenter presenter;

    /**
     * Argument order matters: the second string becomes status, the third documentType and the
     * fourth studentDocumentId.
     */
    public DocumentUpdateCallback(DocumentDetailPresenter documentDetailPresenter, String str, String str2, String str3) {
        this.presenter = documentDetailPresenter;
        this.status = str;
        this.documentType = str2;
        this.studentDocumentId = str3;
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
        DocumentDetailPresenter presenter = this.presenter;
        ApplicationForm applicationForm = presenter.document;
        // Each write checks the document separately. When it is null all writes are skipped, but
        // the view is still told the update finished.
        if (applicationForm != null) {
            applicationForm.status = this.status;
        }
        if (applicationForm != null) {
            applicationForm.documentType = this.documentType;
        }
        if (applicationForm != null) {
            applicationForm.studentDocumentId = this.studentDocumentId;
        }
        if (applicationForm != null) {
            // A successful update always marks the document as converted, whatever it was before.
            applicationForm.isConverted = true;
        }
        if (applicationForm != null) {
            // modifiedDate is the device clock at the moment the response arrives.
            applicationForm.modifiedDate = new Date();
        }
        DocumentDetailView view = presenter.view;
        if (view != null) {
            view.onDocumentUpdated();
        }
    }
}
