/*
 * Turns a dialog button click into one of several screen actions, picked by the action number
 * given at construction. The target is cast to the screen type that action expects, so the number
 * and the target must be created as a matching pair. A mismatch throws ClassCastException on
 * click. The clicked button index is not consulted, so the listener behaves the same on whichever
 * button it is attached to.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.NoStudentFromSSOActivity;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;
import com.torlator.csmandroid.ui.entry.EntryActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

import doclist.StudentDocumentsCallback;
import app.documents.DocumentApi;
import app.jobdetail.callbacks.DeclineCallback;
import app.jobs2.JobDetail;
import app.jobs2.JobRequests;
import app.ui.VirtualFairProfileFragment;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int action;
    /**
     * Screen or adapter the action works on; its run-time type must match the cast in the chosen
     * case.
     */
    public final Object target;

    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // Action 0 switches the document detail screen to view mode.
                DocumentDetailActivity documentDetailActivity = (DocumentDetailActivity) this.target;
                documentDetailActivity.showViewMode();
                return;
            case 1:
                ((Retryable) ((TranscriptTypeAdapter) this.target).getMView()).onRetryRequested();
                return;
            case 2:
                DocumentsActivity documentsActivity = (DocumentsActivity) this.target;
                // A list_mode above zero makes the click refetch the student's documents into the
                // list presenter. A zero or absent value falls through to delete mode.
                if (documentsActivity.arguments.getInt("list_mode", 0) > 0) {
                    DocumentsListViewModel documentsListViewModel = documentsActivity.presenter;
                    if (documentsListViewModel != null) {
                        DocumentApi documentApi = DocumentApi.Companion.getInstance();
                        StudentDocumentsCallback studentDocumentsCallback = new StudentDocumentsCallback(documentsListViewModel);
                        // getClass throws NullPointerException here if getInstance returned null,
                        // before the static fetch starts.
                        documentApi.getClass();
                        DocumentApi.fetchStudentDocuments(studentDocumentsCallback);
                        return;
                    }
                    return;
                }
                documentsActivity.enterDeleteMode();
                return;
            case 3:
                EntryActivity entryActivity = (EntryActivity) this.target;
                entryActivity.finish();
                return;
            case 4:
                JobDetailActivity jobDetailActivity = (JobDetailActivity) this.target;
                JobDetailViewModel jobDetailViewModel = jobDetailActivity.presenter;
                // Without a presenter or a loaded job the click does nothing, so the decline
                // request is only sent when a job is present.
                if (jobDetailViewModel != null) {
                    JobDetail jobDetail = jobDetailViewModel.job;
                    if (jobDetail != null) {
                        DeclineCallback declineCallback = new DeclineCallback(jobDetailViewModel);
                        String str = jobDetail.interviewId;
                        JobRequests jobRequests = jobDetailViewModel.repository;
                        jobRequests.getClass();
                        JobRequests.declineInterview(declineCallback, str);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ((VirtualFairProfileFragment) this.target).applyProfileChanges();
                return;
            default:
                // The default branch covers action 6 and any other unlisted number, so an
                // unexpected value lands here and fails the cast unless the target is this
                // activity.
                NoStudentFromSSOActivity noStudentFromSSOActivity = (NoStudentFromSSOActivity) this.target;
                Intent intent = new Intent("android.intent.action.SENDTO");
                String string = noStudentFromSSOActivity.arguments.getString("feedback_email", "");
                String string2 = noStudentFromSSOActivity.getString(R.string.feedback_email_subject);
                String string3 = noStudentFromSSOActivity.getString(R.string.feedback_email_body);
                // Builds a URI of the form mailto:address?subject=...&body=... from the argument
                // and two string resources; SENDTO with mailto data is handled by email apps.
                StringBuilder sb = new StringBuilder("mailto:");
                sb.append(string);
                sb.append("?subject=");
                sb.append(string2);
                sb.append("&body=");
                sb.append(string3);
                intent.setData(Uri.parse(sb.toString()));
                noStudentFromSSOActivity.startActivity(intent);
                // Finishing right after startActivity closes this screen once the mail screen has
                // been launched.
                noStudentFromSSOActivity.finish();
                return;
        }
    }
}
