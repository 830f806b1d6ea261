/*
 * Maps an interview action request's result onto the view model's current view: failure calls
 * onCancelled and success calls onSaved, each skipped while no view is attached.
 */
package app.listeners;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.interview_detail.InterviewDetailViewModel;

import org.json.JSONObject;

public final class ActionCallback implements ApiCallback {
    public final InterviewDetailViewModel state;

    public ActionCallback(InterviewDetailViewModel interviewDetailViewModel) {
        this.state = interviewDetailViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        DetailCallback detailCallback = this.state.view;
        if (detailCallback != null) {
            detailCallback.onCancelled();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Boolean) obj).getClass();
        // The Boolean cast and getClass call above throw unless the result is a non-null Boolean.
        DetailCallback detailCallback = this.state.view;
        if (detailCallback != null) {
            detailCallback.onSaved();
        }
    }
}
