/*
 * Handles the result of an API call for one agent id. A true result marks that agent as saved in
 * the application-wide JobStatusFlags. An error or a false result only reports a failed toggle to
 * the presenter's view. Both steps are skipped when their target is not attached.
 */
package app.jobs3;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.jobs2.JobStatusFlags;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

/** Sets the agent's saved flag on success; reports a failed toggle to the view otherwise. */
public final class AgentEnableCallback implements ApiCallback {
    public final JobSearchPresenter presenter;
    public final String agentId;

    public AgentEnableCallback( final String agentId, JobSearchPresenter presenter) {
        super();
        this.presenter = presenter;
        this.agentId = agentId;
    }

    @Override
    public void onError(final ApiClient.ErrorType sympErrorType, final JSONObject errorDetails) {
        final JobSearchView view = this.presenter.view;
        if(view != null) view.onToggleFailed();
    }

    @Override
    public void onSuccess(final Object data) {
        // Requires a non-null Boolean result; any other value throws on the cast or the unboxing
        // instead of reaching the failure path.
        if(!(Boolean) data) {
            final JobSearchView view = this.presenter.view;
            if(view != null) view.onToggleFailed();
        }
        else {
            final JobStatusFlags pendingJobListener = CSMApplication.pendingJobListener;
            if(pendingJobListener != null) pendingJobListener.setSavedFlag(this.agentId, true);
        }
    }
}
