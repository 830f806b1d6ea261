/*
 * Events the resume-book presenter reports to its view: errors, reset, a deleted resume, a loaded
 * list and a saved entry.
 */
package app.ui.adapters;

import app.api.ApiClient;

public interface ResumeBookCallbacks {
    void onError(ApiClient.ErrorType errorType);

    void onResumeBookReset();

    void onResumeDeleted(String resumeId);

    void onResumeListLoaded();

    void onResumeSaved(String bookId, String itemId, String resumeName, boolean primary);
}
