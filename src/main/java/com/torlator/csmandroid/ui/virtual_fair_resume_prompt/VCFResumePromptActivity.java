/*
 * Drives the virtual fair resume prompt. The base activity inflates the binding through
 * BindingInflater and builds a ResumePromptViewModel from the factory returned by
 * createPresenterFactory. Each onResume asks DocumentApi for the student's documents through a
 * callback tied to the presenter. A document ID returned from another screen is kept in
 * documentId, and submitResumePrompt matches it against the presenter's resumes and submits it
 * with the event and RSVP IDs from the arguments. Failures show a toast and leave the screen.
 */
package com.torlator.csmandroid.ui.virtual_fair_resume_prompt;

import android.widget.Toast;

import com.torlator.csmandroid.CSMApplication;

import app.documents.DocumentApi;
import app.documents.DocumentStore;
import app.ellezo.employerlist.NavClickListener;
import app.event.EventRepository;
import resumeprompt.ResumeLoadCallback;
import resumeprompt.ResumeSubmitCallback;
import app.ellezo.ui.ClickDispatcher;

import java.util.ArrayList;
import java.util.Objects;

public final class VCFResumePromptActivity extends app.mvp.PresenterActivity<com.torlator.csmandroid.ui.virtual_fair_resume_prompt.ResumePromptViewModel, resumeprompt.ResumePromptView, databinding.ActivityVcfresumePromptBinding> implements resumeprompt.ResumePromptView {
    /**
     * An empty value means no document has been picked. submitResumePrompt does nothing while it
     * is empty and clears it after every attempt.
     */
    public java.lang.String documentId = "";
    public static final int DEFAULT_VALUE = 0;

    public VCFResumePromptActivity() {
        super(com.torlator.csmandroid.ui.virtual_fair_resume_prompt.BindingInflater.INSTANCE);
    }

    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().button.setOnClickListener(new NavClickListener(this, 12));
        getBinding().textView.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @java.lang.Override()
    public void onResume() {
        super.onResume();
        // presenter can be null, and in that case no fetch is made.
        ResumePromptViewModel viewModel = presenter;
        if (viewModel != null) {
            // Throws if the application instance is null. The returned value is otherwise unused.
            Objects.requireNonNull(CSMApplication.Companion.getInstance(this));
            ResumeLoadCallback callback = new ResumeLoadCallback(viewModel);
            DocumentApi.Companion.getInstance();
            // This runs on every resume, not only on first creation, and results go to the
            // callback built around the current presenter.
            DocumentApi.fetchStudentDocuments(callback);
        }
    }

    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 that carries a non-null document_id extra
        // updates documentId. Any other result leaves the previous value in place.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getStringExtra("document_id") != null) {
            documentId = Objects.requireNonNull(data.getStringExtra("document_id"));
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public app.mvp.PresenterFactory<com.torlator.csmandroid.ui.virtual_fair_resume_prompt.ResumePromptViewModel> createPresenterFactory() {
        return new ResumePromptViewModel.ResumePromptViewModelFactory(EventRepository.Companion.getInstance());
    }

    @java.lang.Override()
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), so the given animations apply to leaving this screen.
        overridePendingTransition(2130772044, 2130772000);
    }

    @java.lang.Override()
    public void submitResumePrompt() {
        // With no picked document nothing happens. The failure toast appears only when an ID was
        // picked but cannot be used.
        if (documentId.length() > 0) {
            ResumePromptViewModel viewModel = presenter;
            DocumentStore.Document resume = null;
            if (viewModel != null) {
                ArrayList<DocumentStore.Document> resumes = viewModel.resumes;
                if (resumes != null) {
                    // Find the resume matching the document picked in the previous screen
                    for (DocumentStore.Document document : resumes) {
                        // The match is made on documentId, but the submit call below sends the
                        // matched document's separate id field.
                        if (Objects.equals(document.documentId, documentId)) {
                            resume = document;
                            break;
                        }
                    }
                }
            }
            // Missing arguments default to empty strings, which fail the check below and lead to
            // showFailure.
            String eventId = arguments.getString("event_id", "");
            String rsvpId = arguments.getString("rsvp_id", "");
            // For example, a picked ID that is not in the resumes list, or an empty rsvp_id, takes
            // the else branch.
            if (resume != null && eventId.length() > 0 && rsvpId.length() > 0) {
                ResumePromptViewModel current = presenter;
                if (current != null) {
                    ResumeSubmitCallback callback = new ResumeSubmitCallback(current);
                    // The result goes to ResumeSubmitCallback. If the presenter is null here,
                    // nothing is submitted and no failure is shown.
                    EventRepository.submitResume(callback, eventId, resume.id, rsvpId);
                }
            } else {
                showFailure();
            }
            // Cleared whether the submission was sent or failed, so calling again without a new
            // pick does nothing.
            documentId = "";
        }
    }

    @java.lang.Override()
    public void showFailure() {
        Toast.makeText(this, getString(2131886456), Toast.LENGTH_LONG).show();
        // Leaves through onBackPressed, so the same transition animation is used.
        onBackPressed();
    }

    @java.lang.Override()
    public void showLoadError() {
        Toast.makeText(this, getString(2131887329), Toast.LENGTH_LONG).show();
        onBackPressed();
    }
}
