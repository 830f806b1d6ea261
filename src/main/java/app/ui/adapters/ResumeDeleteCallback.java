/*
 * Passes the result of deleting one resume to the presenter's view, keeping that resume's id so
 * the view can drop the entry. Errors go to onError. A success result must be a non-null Boolean,
 * since the cast and the getClass call throw otherwise, but its value is never read, so any such
 * result reports onResumeDeleted. A null view turns both paths into no-ops.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;

public final class ResumeDeleteCallback implements ApiCallback {
    public final String resumeId;
    public final com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter presenter;

    public ResumeDeleteCallback(com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter resumeBookPresenter, String resumeId) {
        this.presenter = resumeBookPresenter;
        this.resumeId = resumeId;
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
        ((Boolean) obj).getClass();
        ResumeBookCallbacks view = this.presenter.view;
        if (view != null) {
            view.onResumeDeleted(this.resumeId);
        }
    }
}
