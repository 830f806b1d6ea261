/*
 * Handles the document load for the resume prompt: onSuccess copies the resume documents and the
 * document count into the view model, then calls the view's submitResumePrompt, and onError calls
 * showLoadError.
 */
package resumeprompt;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.documents.DocumentStore;

import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.ResumePromptViewModel;

import org.json.JSONObject;

/**
 * Keeps the student's resumes for the prompt, then submits a resume if one was picked meanwhile.
 */
public final class ResumeLoadCallback implements ApiCallback<DocumentStore> {
    public final ResumePromptViewModel viewModel;

    public ResumeLoadCallback(ResumePromptViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(DocumentStore store) {
        // The view model is filled before the view is called, so submitResumePrompt already sees
        // the new list and count.
        viewModel.resumes = store.resumeDocs;
        viewModel.totalCount = store.countDocuments();
        // With no view attached, the stored resumes are kept but nothing is submitted.
        ResumePromptView view = viewModel.view;
        if (view != null) {
            view.submitResumePrompt();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        ResumePromptView view = viewModel.view;
        if (view != null) {
            view.showLoadError();
        }
    }
}
