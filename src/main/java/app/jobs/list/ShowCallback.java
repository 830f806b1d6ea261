/*
 * Handles a Boolean success reply. True calls setHiddenFlag(eventName, false) on the shared
 * CSMApplication.pendingJobListener when it is set. False or any error shows the empty state on
 * the view attached to viewModel, if there is one.
 */
package app.jobs.list;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;
import app.util.Checks;
import com.torlator.csmandroid.CSMApplication;

public final class ShowCallback implements ApiCallback {
    public final String eventName;
    public final ListViewModel viewModel;

    public ShowCallback(ListViewModel listViewModel, String string) {
        this.eventName = string;
        this.viewModel = listViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jSONObject) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
        ProfileView listViewModel = this.viewModel.view;
        if (listViewModel != null) {
            listViewModel.showEmpty();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a non-null Boolean; the cast or the unboxing throws on another type or on
        // null.
        boolean bl = (Boolean)obj;
        if (bl) {
            // The flags object is a static field that may be null, in which case a true reply
            // changes nothing.
            JobStatusFlags jobStatusFlags = CSMApplication.pendingJobListener;
            if (jobStatusFlags != null) {
                jobStatusFlags.setHiddenFlag(this.eventName, false);
            }
        } else if (!bl) {
            ProfileView listViewModel = this.viewModel.view;
            if (listViewModel != null) {
                listViewModel.showEmpty();
            }
        }
    }
}
