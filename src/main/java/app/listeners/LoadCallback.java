/*
 * Receives the result of loading an interview for the detail view model. On success it stores the
 * InterviewInfo on the view model, then tells the view. Errors are forwarded unchanged. Each
 * notification is dropped while the view is null.
 */
package app.listeners;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.InterviewInfo;

import com.torlator.csmandroid.ui.interview_detail.InterviewDetailViewModel;

import org.json.JSONObject;

public final class LoadCallback implements ApiCallback {
    public final InterviewDetailViewModel state;

    public LoadCallback(InterviewDetailViewModel interviewDetailViewModel) {
        this.state = interviewDetailViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        DetailCallback detailCallback = this.state.view;
        if (detailCallback != null) {
            detailCallback.onError(errorType, jSONObject);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        InterviewInfo interviewInfo = (InterviewInfo) obj;
        InterviewDetailViewModel interviewDetailViewModel = this.state;
        // The interview is stored before onDataLoaded so the view can read it from the view model
        // when notified.
        interviewDetailViewModel.interview = interviewInfo;
        DetailCallback detailCallback = interviewDetailViewModel.view;
        if (detailCallback != null) {
            detailCallback.onDataLoaded();
        }
    }
}
