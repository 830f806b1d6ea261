/*
 * Handles the result of an API call for one agent id. A true result sets that agent's hidden flag
 * in the application-wide JobStatusFlags. An error or a false result only reports a failed toggle
 * to the presenter's view. A missing view or flags object makes the matching step a no-op.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

/** Sets the agent's hidden flag after a successful call.
 *  On failure calls {@link JobSearchView#onToggleFailed()}. */
public final class AgentSubscribeCallback implements ApiCallback {
    public final String agentId;
    public final JobSearchPresenter presenter;

    public AgentSubscribeCallback(final String agentId, JobSearchPresenter presenter) {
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
        // The result has to be a non-null Boolean; another type or null throws here rather than
        // reporting a failure.
        if(!(Boolean) data) {
            final JobSearchView view = this.presenter.view;
            if(view != null) view.onToggleFailed();
        }
        else {
            final JobStatusFlags pendingJobListener = CSMApplication.pendingJobListener;
            if(pendingJobListener != null) pendingJobListener.setHiddenFlag(this.agentId, true);
        }
    }
}
