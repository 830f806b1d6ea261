/*
 * Relays the outcome of a document data request to the presenter's view: errors go to showError
 * and a success string goes to onDataReceived. Each call reads the view at that moment and is
 * skipped when it is null, so a response that arrives after the view is gone is dropped. The
 * success payload must be a String or the cast throws.
 */
package app.ui.actions;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.document_detail.DocumentDetailPresenter;

import org.json.JSONObject;

public final class DocumentDataCallback implements ApiCallback {
    public final DocumentDetailPresenter presenter;

    public DocumentDataCallback(DocumentDetailPresenter documentDetailPresenter) {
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
        String str = (String) obj;
        DocumentDetailView view = this.presenter.view;
        if (view != null) {
            view.onDataReceived(str);
        }
    }
}
