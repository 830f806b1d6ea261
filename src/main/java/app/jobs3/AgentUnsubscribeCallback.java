/*
 * Handles the result of an API call for one agent id. A true result clears that agent's hidden
 * flag in the application-wide JobStatusFlags. An error or a false result only notifies the
 * presenter's view of a failed toggle. Each step is skipped when its target is null.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

/** Clears the agent's hidden flag on success; reports a failed toggle to the view otherwise. */
public final class AgentUnsubscribeCallback implements ApiCallback {
    public final String agentId;
    public final JobSearchPresenter presenter;

    public AgentUnsubscribeCallback(final String agentId, JobSearchPresenter presenter) {
        super();
        this.agentId = agentId;
        this.presenter = presenter;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onToggleFailed();
    }

    @Override
    public void onSuccess(final Object data) {
        // Expects a non-null Boolean; other values throw on the cast or the unboxing before any
        // view call.
        if(!(Boolean) data) {
            final JobSearchView view = this.presenter.view;
            if(view != null) view.onToggleFailed();
        }
        else {
            final JobStatusFlags pendingJobListener = CSMApplication.pendingJobListener;
            if(pendingJobListener != null) pendingJobListener.setHiddenFlag(this.agentId, false);
        }
    }
}
