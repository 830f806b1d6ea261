/*
 * Finishes loading a student-run fair for StudentFairInfoPresenter. Success stores the fair and
 * refreshes the buttons, while failure only ends the loading state. Both paths skip the screen
 * when no view is attached.
 */
package fairinfo;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.Session;

import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoPresenter;

import org.json.JSONObject;

/**
 * Keeps the loaded fair on the presenter and has the screen show its registration state.
 */
public final class StudentFairInfoCallback implements ApiCallback<Event> {
    public final StudentFairInfoPresenter presenter;

    public StudentFairInfoCallback(StudentFairInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Event event) {
        // The cast throws ClassCastException unless the event is a Session. The fair is stored
        // before updateButtons, which takes no argument.
        presenter.fair = (Session) event;
        StudentFairInfoView view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.updateButtons();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        StudentFairInfoView view = presenter.view;
        if (view != null) {
            // The error type and body are dropped, and presenter.fair is left as it was.
            view.hideLoading();
        }
    }
}
