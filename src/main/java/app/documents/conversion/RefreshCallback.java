/*
 * Receives the result of a document metadata fetch for the documents list. On success it loads the
 * JSON into the view model's selectedItems and then tells the attached view that the refresh is
 * done, passing on the reload flag given at construction. On error it passes only the error type
 * to the view and drops the JSON body.
 */
package app.documents.conversion;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

import org.json.JSONObject;

public final class RefreshCallback implements ApiCallback<JSONObject> {
    public final DocumentsListViewModel viewModel;
    /**
     * Returned unchanged to onRefreshDone; ResponseDispatcher passes the activity's skipNextResume
     * here.
     */
    public final boolean reload;

    public RefreshCallback(DocumentsListViewModel viewModel, boolean reload) {
        this.viewModel = viewModel;
        this.reload = reload;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        DocumentsViewCallbacks documentsViewCallbacks = this.viewModel.view;
        if (documentsViewCallbacks != null) {
            documentsViewCallbacks.onError(sympErrorType);
        }
    }

    @Override
    public final void onSuccess(JSONObject data) {
        // The metadata is loaded before the view is told, so the view sees the new data when
        // onRefreshDone runs.
        this.viewModel.selectedItems.loadMetadata(data);
        DocumentsViewCallbacks documentsViewCallbacks = this.viewModel.view;
        if (documentsViewCallbacks != null) {
            documentsViewCallbacks.onRefreshDone(this.reload);
        }
    }
}
