/*
 * Reports the server's answer to adding a resume to a book back to the presenter's view. On
 * success it looks up the resume's label in the presenter's cached resumes, matching on targetId,
 * so that list must already be loaded by ResumeListCallback. Errors, and a missing or empty label,
 * both reach the view's onError. When the view is null, every outcome is dropped.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import resume.Resume;

public final class ResumeAddCallback implements ApiCallback {
    public final String bookId;
    public final com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter presenter;
    public final String targetId;

    public ResumeAddCallback(com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter resumeBookPresenter, String bookId, String targetId) {
        this.presenter = resumeBookPresenter;
        this.bookId = bookId;
        this.targetId = targetId;
    }

    @Override // callbacks.ApiCallback
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        Intrinsics.checkNotNullParameter(errorType, "sympErrorType");
        ResumeBookCallbacks view = this.presenter.view;
        if (view != null) {
            view.onError(errorType);
        }
    }

    @Override // callbacks.ApiCallback
    public final void onSuccess(Object obj) {
        Resume resume;
        String name = null;
        Resume.Approval addedResumeItem = (Resume.Approval) obj;
        Intrinsics.checkNotNullParameter(addedResumeItem, "addedResumeBookItem");
        // A linear search keeps the first cached resume whose documentId equals targetId, and
        // resume stays null when none matches. Example: with targetId "d2" and cached ids d1, d2,
        // the second is chosen and its label becomes name.
        Iterator<Resume> it = this.presenter.resumes.iterator();
        while (true) {
            if (it.hasNext()) {
                resume = it.next();
                if (resume.documentId.equals(this.targetId)) {
                    break;
                }
            } else {
                resume = null;
                break;
            }
        }
        if (resume != null) {
            name = resume.label;
        }
        // A resume that is not found, or one with an empty label, is reported as UNKNOWN rather
        // than saved without a name.
        if (name == null || name.length() <= 0) {
            ResumeBookCallbacks view = this.presenter.view;
            if (view != null) {
                view.onError(ApiClient.ErrorType.UNKNOWN);
                return;
            }
            return;
        }
        ResumeBookCallbacks view2 = this.presenter.view;
        if (view2 != null) {
            // The saved entry is reported with the book id, the id returned by the server, the
            // looked-up label and the server's primary flag.
            boolean primary = addedResumeItem.primary;
            view2.onResumeSaved(this.bookId, addedResumeItem.id, name, primary);
        }
    }
}
