/*
 * Both callback interfaces lead to onLoaded: onSuccess forwards to it, so a loaded detail takes
 * one path whichever interface delivers it.
 */
package applicationdetail;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.interview.InterviewInfoListener;
import app.jobs2.InterviewInfo2;

import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationPresenter;

/**
 * Result of the submitted application request: the detail is kept on the presenter and shown, or
 * the load error is shown.
 */
public final class DetailCallback implements InterviewInfoListener, ApiCallback<InterviewInfo2> {
    public final SubmittedApplicationPresenter presenter;

    public DetailCallback(SubmittedApplicationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(InterviewInfo2 info) {
        // Set before the view is told, since populateDetails reads the detail from the presenter
        // rather than from an argument.
        this.presenter.detail = info;
        SubmittedApplicationView view = this.presenter.view;
        // With no view attached, the detail is still stored on the presenter.
        if (view != null) {
            view.populateDetails();
        }
    }

    @Override
    public void onSuccess(InterviewInfo2 info) {
        onLoaded(info);
    }

    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
        // An error leaves any detail the presenter already holds as it was.
        SubmittedApplicationView view = this.presenter.view;
        if (view != null) {
            view.showLoadError();
        }
    }
}
