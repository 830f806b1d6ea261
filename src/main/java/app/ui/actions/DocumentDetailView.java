/*
 * Screen hooks the document detail callbacks call for loading, content, empty and error states,
 * and for results.
 */
package app.ui.actions;

import app.api.ApiClient.ErrorType;

public interface DocumentDetailView {
    void hideLoading();

    void onDataReceived(String str);

    void onDocumentDeleted();

    void onDocumentUpdated();

    void showContent();

    void showEmptyState();

    void showError(ErrorType errorType);

    void showLoading();
}
