package doclist;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.documents.conversion.DocumentsViewCallbacks;

import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Takes the first page of resume books: busy is set when there is at least one book, and the view
 * is told so it can offer the resume book action.
 */
public final class ResumeLoadCallback implements ResultCallback {
    public final DocumentsListViewModel viewModel;

    public ResumeLoadCallback(DocumentsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int total, Object data) {
        viewModel.busy = !((List) data).isEmpty();
        DocumentsViewCallbacks view = viewModel.view;
        if (view != null) {
            view.onLoadStart();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        viewModel.busy = false;
        DocumentsViewCallbacks view = viewModel.view;
        if (view != null) {
            view.onLoadStart();
        }
    }
}
