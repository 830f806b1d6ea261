/*
 * Handles a reply that reports success as a Boolean. On true it calls setSavedFlag(eventName,
 * true) on the shared CSMApplication.pendingJobListener. On false or any error it asks the view
 * attached to viewModel, if any, to show its empty state.
 */
package app.jobs.list;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;
import app.util.Checks;
import com.torlator.csmandroid.CSMApplication;

public final class ApproveCallback implements ApiCallback {
    public final ListViewModel viewModel;
    public final String eventName;

    public ApproveCallback(ListViewModel viewModel, String eventName) {
        this.viewModel = viewModel;
        this.eventName = eventName;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
        ProfileView view = this.viewModel.view;
        if (view != null) {
            view.showEmpty();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // data must be a non-null Boolean, since the cast and unboxing throw otherwise.
        if (!(Boolean)data) {
            ProfileView view = this.viewModel.view;
            if (view != null) {
                view.showEmpty();
            }
        } else {
            JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
            if (jobStatusFlags != null) {
                jobStatusFlags.setSavedFlag(this.eventName, true);
            }
        }
    }
}
