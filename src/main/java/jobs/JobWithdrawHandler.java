/*
 * Handles the withdraw request for SubmittedApplicationPresenter. A success has the screen record
 * the withdrawal, and a failure hands the error type and body to the screen. Neither path acts
 * when the presenter has no view.
 */
package jobs;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import applicationdetail.SubmittedApplicationView;

import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationPresenter;

/** Result of withdrawing from an interview: the screen records the withdrawal, or is told the error. */
public final class JobWithdrawHandler implements ApiCallback<Boolean> {
    public final SubmittedApplicationPresenter presenter;

    public JobWithdrawHandler(SubmittedApplicationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean withdrawn) {
        // The Boolean is not read, so a success carrying false also calls withdrawFromApplication.
        SubmittedApplicationView view = this.presenter.view;
        if (view != null) {
            view.withdrawFromApplication();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType type, JSONObject response) {
        SubmittedApplicationView view = this.presenter.view;
        if (view != null) {
            view.onError(type, response);
        }
    }
}
