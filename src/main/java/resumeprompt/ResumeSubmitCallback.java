/*
 * Handles the answer to attaching a resume: success calls the view's onBackPressed and failure
 * calls its showFailure; neither the Boolean result nor the error details are read.
 */
package resumeprompt;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.ResumePromptViewModel;

import org.json.JSONObject;

/**
 * Closes the prompt once the resume is attached to the RSVP, or reports the failure.
 */
public final class ResumeSubmitCallback implements ApiCallback<Boolean> {
    public final ResumePromptViewModel viewModel;

    public ResumeSubmitCallback(ResumePromptViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Boolean submitted) {
        // The view is looked up on each answer, so a prompt without a view drops it.
        ResumePromptView view = viewModel.view;
        if (view != null) {
            view.onBackPressed();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        ResumePromptView view = viewModel.view;
        if (view != null) {
            view.showFailure();
        }
    }
}
