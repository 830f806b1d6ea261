/*
 * Events the documents list view model sends to its attached view; callers check that the view is
 * non-null before calling.
 */
package app.documents.conversion;

import app.api.ApiClient;

import java.util.ArrayList;

public interface DocumentsViewCallbacks {
    /**
     * status is a string sent on by the caller, for example a final conversion status or "error".
     */
    void onConversionStatus(String documentId, String status);

    void onEmpty();

    void onError(ApiClient.ErrorType errorType);

    void onErrorWithIds(ApiClient.ErrorType errorType, ArrayList<String> documentIds);

    void onLoadFinished();

    void onLoadStart();

    void onMessage(String message);

    void onRefreshDone(boolean reload);

    void setRefreshing(boolean value);
}
