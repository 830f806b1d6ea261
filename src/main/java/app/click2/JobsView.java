/*
 * Screen callbacks invoked by JobsPresenter and its network callbacks.
 */
package app.click2;

import app.api.ApiClient;

public interface JobsView {
    void refreshAdapter();

    void showSuccess();

    void hideHappeningNow();

    void showEmptyState();

    void showContent();

    void showHappeningNow();

    void hideLoading();

    /**
     * Callers pass 0 for single-job actions, 1 for list loads, 2 for happening-now, and 3 for
     * carousels.
     */
    void showError(ApiClient.ErrorType errorType, int responseCode);

    void showQualifiedError(ApiClient.ErrorType errorType);
}
