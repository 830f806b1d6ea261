/*
 * Runs the confirm action of several dialogs, each tied to one PresenterActivity subclass by the
 * action number. Most cases read the activity's presenter and skip silently when it is null. They
 * then start a repository request with a callback built around that presenter, so results go to
 * the presenter rather than to this listener. Case 1 instead decides between abandoning and
 * restarting a file upload, based on a stored pause time. The cast in each case must match the
 * activity passed to the constructor.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.torlator.csmandroid.FileUploadService;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailPresenter;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;
import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;

import app.api.ApiClient.ErrorType;
import app.binding.DocumentsBinding;
import app.documents.ApplicationForm;
import app.documents.DocumentApi;
import app.employer.ui.EmployerClearedCallback;
import app.event.EventDetail;
import app.event.EventRepository;
import app.jobapplication.ui.RefreshCallback;
import app.jobs2.JobApplication;
import app.jobs2.JobRequests;
import app.mvp.PresenterActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int action;
    /**
     * Activity the chosen case acts on; each case downcasts it to the concrete screen it needs.
     */
    public final PresenterActivity target;

    public DialogActionListener(int action, PresenterActivity presenterActivity) {
        this.action = action;
        this.target = presenterActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                DocumentDetailActivity documentDetailActivity = (DocumentDetailActivity) this.target;
                DocumentDetailPresenter documentDetailPresenter = documentDetailActivity.presenter;
                if (documentDetailPresenter != null) {
                    ApplicationForm applicationForm = documentDetailPresenter.document;
                    // The delete only goes ahead when both the document and its id exist.
                    // Otherwise the view, if attached, shows an UNKNOWN error and nothing is sent.
                    if ((applicationForm != null ? applicationForm.id : null) != null) {
                        // The API takes a list of ids, so the single document id is wrapped in a
                        // one-element list.
                        ArrayList arrayList = new ArrayList();
                        ApplicationForm applicationForm2 = documentDetailPresenter.document;
                        Objects.requireNonNull(applicationForm2);
                        arrayList.add(applicationForm2.id);
                        DocumentDeleteCallback documentDeleteCallback = new DocumentDeleteCallback(documentDetailPresenter);
                        DocumentApi documentApi = documentDetailPresenter.repository;
                        documentApi.getClass();
                        DocumentApi.deleteDocuments(documentDeleteCallback, arrayList);
                        return;
                    } else {
                        DocumentDetailView documentDetailView = documentDetailPresenter.view;
                        if (documentDetailView != null) {
                            documentDetailView.showError(ErrorType.UNKNOWN);
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DocumentsActivity documentsActivity = (DocumentsActivity) this.target;
                PreferenceStore.PrefsProvider prefsProvider = PreferenceStore.provider;
                // When no pause time is stored, the default is the current time. The elapsed time
                // is then about zero, so the upload resumes if a file is selected.
                long lastUploadPause = prefsProvider.get(documentsActivity, "com.torlator.csmandroid").getLong("last_upload_pause", new Date().getTime());
                // The upload only resumes if the pause happened less than a minute ago.
                if (documentsActivity.newDocumentUri == null || new Date().getTime() - lastUploadPause >= 60000L) {
                    Snackbar snackbar = Snackbar.make(documentsActivity.findViewById(android.R.id.content), documentsActivity.getString(R.string.upload_cancel), 0);
                    snackbar.setBackgroundTintList(null);
                    snackbar.getView().setBackgroundResource(2131100943);
                    snackbar.show();
                    ((DocumentsBinding) documentsActivity.getBinding()).uploadIndicator.setVisibility(8);
                    // Resets the service's shared static flag before the list is reloaded.
                    FileUploadService.uploadCancelled = false;
                    documentsActivity.refreshList();
                    return;
                }
                // The restart passes the file URI as intent data. The name, size, label and note
                // go in as extras, read at click time from the activity's fields and inputs.
                Intent intent = new Intent(documentsActivity, FileUploadService.class);
                Uri uri = documentsActivity.newDocumentUri;
                intent.setData(uri);
                intent.putExtra("document_name", documentsActivity.selectedFileName);
                intent.putExtra("document_size", documentsActivity.selectedFileSize);
                intent.putExtra("document_label", ((DocumentsBinding) documentsActivity.getBinding()).labelInput.getText().toString());
                intent.putExtra("document_note", ((DocumentsBinding) documentsActivity.getBinding()).noteInput.getText().toString());
                // In list mode the type comes from the doc_select_type argument. Otherwise the
                // spinner's visible label is mapped to its type code.
                if (documentsActivity.arguments.getInt("list_mode", 0) > 0) {
                    intent.putExtra("document_type", documentsActivity.arguments.getString("doc_select_type"));
                } else {
                    DocumentsListViewModel documentsListViewModel = documentsActivity.presenter;
                    // Outside list mode, a null presenter throws NullPointerException here instead
                    // of starting the service.
                    Objects.requireNonNull(documentsListViewModel);
                    intent.putExtra("document_type", documentsListViewModel.selectedItems.getTypeCode(((DocumentsBinding) documentsActivity.getBinding()).typeSpinner.getSelectedItem().toString()));
                }
                documentsActivity.startService(intent);
                return;
            case 2:
                EmployerDetailActivity employerDetailActivity = (EmployerDetailActivity) this.target;
                ChatRequestViewModel chatRequestViewModel = employerDetailActivity.presenter;
                if (chatRequestViewModel != null) {
                    EmployerClearedCallback employerClearedCallback = new EmployerClearedCallback(chatRequestViewModel);
                    EventDetail eventDetail = chatRequestViewModel.chatRequest;
                    // A missing chatRequest throws NullPointerException rather than skipping,
                    // unlike the null-presenter case.
                    Objects.requireNonNull(eventDetail);
                    String str2 = eventDetail.registrationUrl;
                    EventRepository eventRepository = chatRequestViewModel.repository;
                    eventRepository.getClass();
                    // The registration URL is the only value passed to leaveChatQueue besides the
                    // callback.
                    EventRepository.leaveChatQueue(employerClearedCallback, str2);
                    return;
                }
                return;
            case 3:
                JobApplicationActivity jobApplicationActivity = (JobApplicationActivity) this.target;
                JobApplicationViewModel jobApplicationViewModel = jobApplicationActivity.presenter;
                if (jobApplicationViewModel != null) {
                    JobApplication jobApplication = jobApplicationViewModel.application;
                    // Submission needs both a presenter and a loaded application; if either is
                    // null the click does nothing.
                    if (jobApplication != null) {
                        RefreshCallback refreshCallback = new RefreshCallback(jobApplicationViewModel);
                        JobRequests jobRequests = jobApplicationViewModel.repository;
                        jobRequests.getClass();
                        JobRequests.submitApplication(refreshCallback, jobApplication);
                        return;
                    }
                    return;
                }
                return;
            default:
                JoinChatActivity joinChatActivity = (JoinChatActivity) this.target;
                // The default covers action 4 and any other number. The flag is set before
                // leaveChat, so it is already true while that method runs.
                joinChatActivity.isLeaving = true;
                joinChatActivity.leaveChat();
                return;
        }
    }
}
