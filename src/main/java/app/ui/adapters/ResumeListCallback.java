/*
 * Takes the resume list from the server and makes it the presenter's cached list, which
 * ResumeAddCallback later searches by document id. Errors are forwarded to the view's onError.
 * With a null view nothing is reported, although a success still replaces the cache.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ResultCallback;

public final class ResumeListCallback implements ResultCallback<List<? extends resume.Resume>> {
    public final com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter presenter;

    public ResumeListCallback(com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter resumeBookPresenter) {
        this.presenter = resumeBookPresenter;
    }

    @Override // callbacks.ListApiCallback
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        Intrinsics.checkNotNullParameter(errorType, "sympErrorType");
        ResumeBookCallbacks view = this.presenter.view;
        if (view != null) {
            view.onError(errorType);
        }
    }

    @Override // callbacks.ListApiCallback
    public final void onSuccess(int count, List<? extends resume.Resume> obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "data");
        // Clearing before addAll replaces the cache instead of appending to it, and count is
        // ignored. An empty list leaves the cache empty but still reports onResumeListLoaded.
        this.presenter.resumes.clear();
        this.presenter.resumes.addAll(list);
        ResumeBookCallbacks view = this.presenter.view;
        if (view != null) {
            view.onResumeListLoaded();
        }
    }
}
