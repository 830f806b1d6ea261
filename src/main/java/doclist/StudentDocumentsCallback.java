package doclist;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.documents.DocumentStore;
import app.documents.conversion.DocumentsViewCallbacks;

import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

import org.json.JSONObject;

/**
 * Takes the student's documents. Built with a reload flag it replaces the shown documents and
 * ends the refresh; built without, it keeps them as the full list of a picker and asks the view
 * to show that list.
 */
public final class StudentDocumentsCallback implements ApiCallback {
    public final DocumentsListViewModel viewModel;
    public final boolean pending;
    public final boolean reload;

    public StudentDocumentsCallback(DocumentsListViewModel viewModel) {
        this.viewModel = viewModel;
        this.pending = true;
        this.reload = false;
    }

    public StudentDocumentsCallback(DocumentsListViewModel viewModel, boolean reload) {
        this.viewModel = viewModel;
        this.pending = false;
        this.reload = reload;
    }

    @Override
    public void onSuccess(Object data) {
        DocumentStore documents = (DocumentStore) data;
        DocumentsViewCallbacks view = viewModel.view;
        if (pending) {
            viewModel.pendingItems = documents;
            if (view != null) {
                view.onLoadFinished();
            }
        } else {
            viewModel.selectedItems = documents;
            if (view != null) {
                view.onRefreshDone(reload);
            }
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        DocumentsViewCallbacks view = viewModel.view;
        if (view != null) {
            view.onError(errorType);
        }
    }
}
