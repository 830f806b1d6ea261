/*
 * Dispatches a view click to one of seven actions picked by kind, using first and second as that
 * action's targets: deleting selected documents, opening a map search, previewing an interview
 * PDF, checking and submitting a job application, opening the account page, opening chat notes, or
 * showing an employer from a booth. Most of the code is the job application action. It checks each
 * chosen document's conversion status in the application's document lists and clears ids that are
 * not ready. It then checks notes and schedule, builds a JSON body from the view model's
 * application and sends it with success and error callbacks that share one
 * ScheduleConflictCallback.
 */
package app.documents.conversion;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsHolder;
import app.api.ApiEndpoint;
import app.binding.DocumentsBinding;
import app.binding.JobApplicationBinding;
import app.documents.DocumentStore;
import app.event.SelteTo;
import app.event.Employer;
import app.http.JsonObjectRequest;
import main.ErrorCallback;
import app.http.NetworkConfig;
import app.jobs.JobDetailsHandler;
import app.jobapplication.ui.ScheduleConflictCallback;
import app.jobs2.InterviewInfo;
import app.jobs2.JobApplication;
import app.more.MoreFragment;
import app.navigation.MenuRegistry;
import app.profile.ProfileLinkHelper;
import app.ui.ChatListAdapter;
import app.ui.actions.DialogDismissListener;
import app.common.ViewInflater;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.PdfPreviewActivity;
import com.torlator.csmandroid.ui.booth_map.SelteToActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several screens; each instance is bound to a single action at construction, and
 * the casts in onClick assume first and second hold the types that action expects.
 */
public final class ViewClickHandler implements android.view.View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    /**
     * Kind 0: a DocumentsActivity; 1: the text to search for on a map; 2: an
     * InterviewDetailActivity; 3: a JobApplicationActivity; 4: a MenuRegistry; 5: a
     * ChatListAdapter; any other kind: a SelteToActivity.
     */
    public final Object first;
    /**
     * Kind 0: the ArrayList of items to delete; 1: an EventDetailActivity; 2: an
     * InterviewInfo.Attachment; 3: a JobApplication; 4: a MoreFragment; 5: an Employer; any other
     * kind: a SelteTo.Booth. Kind 1 reverses the usual order, with the activity here and the text
     * in first.
     */
    public final Object second;

    public ViewClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                int unusedIndex = DocumentsActivity.DEFAULT_INDEX;
                DocumentsActivity documentsActivity = (DocumentsActivity) first;
                ((DocumentsBinding) documentsActivity.getBinding()).selectionBar.setVisibility(8);
                DocumentsListViewModel documentsViewModel = documentsActivity.presenter;
                if (documentsViewModel != null) {
                    documentsViewModel.deleteItems((ArrayList) second);
                }
                break;
            case 1:
                int unusedEventIndex = EventDetailActivity.ZERO_INDEX;
                // Example: first holding "Room 4" becomes the query geo:0,0?q=Room%204.
                EventDetailActivity eventDetailActivity = (EventDetailActivity) second;
                // The text is encoded into a geo query with a 0,0 origin, and the intent goes to
                // whichever app handles VIEW for it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode((String) first)));
                eventDetailActivity.startActivity(intent);
                break;
            case 2:
                int unusedType = InterviewDetailActivity.DEFAULT_TYPE;
                InterviewDetailActivity interviewDetailActivity = (InterviewDetailActivity) first;
                // Passes the attachment's label, file id and file name as extras;
                // overridePendingTransition must follow startActivity so that the two animation
                // resources apply to this transition.
                Intent pdfIntent = new Intent(interviewDetailActivity, (Class<?>) PdfPreviewActivity.class);
                InterviewInfo.Attachment attachment = (InterviewInfo.Attachment) second;
                pdfIntent.putExtra("arg_title", attachment.label);
                pdfIntent.putExtra("arg_pdf_file_id", attachment.fileId);
                pdfIntent.putExtra("arg_pdf_file_name", attachment.fileName);
                interviewDetailActivity.startActivity(pdfIntent);
                interviewDetailActivity.overridePendingTransition(2130772026, 2130772010);
                break;
            case 3:
                int unusedApplicationIndex = JobApplicationActivity.NO_INDEX;
                JobApplicationActivity jobApplicationActivity = (JobApplicationActivity) first;
                // Reschedule mode comes from the activity's arguments and is false when the key is
                // absent.
                boolean isReschedule = jobApplicationActivity.arguments.getBoolean("arg_is_reschedule", false);
                JobApplication application = (JobApplication) second;
                if (isReschedule) {
                    // Missing originals default to empty strings, so a reschedule with no stored
                    // originals exits early only when nothing is selected either.
                    String originalScheduleId = jobApplicationActivity.arguments.getString("arg_original_schedule_id", "");
                    String originalTimeSlot = jobApplicationActivity.arguments.getString("arg_original_time_slot", "");
                    // Nothing changed for the reschedule, so just leave the screen.
                    if (Objects.equals(application.selectedValue, originalScheduleId) && Objects.equals(application.selectedCode, originalTimeSlot)) {
                        // Leaving here skips every document check and the submit.
                        jobApplicationActivity.onBackPressed();
                        break;
                    }
                }
                // All checks and the submit run only when the form is valid and a view model with
                // an application exists; otherwise the click does nothing.
                if (jobApplicationActivity.formValid && jobApplicationActivity.presenter != null && ((JobApplicationViewModel) jobApplicationActivity.presenter).application != null) {
                    // Status of the last selected document that is not ready, and its display name.
                    String status;
                    String documentName;
                    // Each document type follows the same pattern. If the application uses it and
                    // an id is chosen, the id is looked up in the matching list. A missing
                    // document, or one whose converted value is not "Ready", sets status to that
                    // value (or "Error" when there is none), sets documentName and clears the
                    // chosen id on the view model's application. Example: a resume found with
                    // converted "Pending" gives status "Pending"; an id absent from resumeDocs
                    // gives "Error".
                    if (application.hasResume && application.resumeId.length() > 0) {
                        DocumentStore.Document found = null;
                        // The lookup takes the first document whose id equals the chosen id and
                        // stops at that match.
                        Iterator<DocumentStore.Document> it = application.customFieldsInfo.resumeDocs.iterator();
                        while (it.hasNext()) {
                            DocumentStore.Document next = it.next();
                            if (Objects.equals(next.id, application.resumeId)) {
                                found = next;
                                break;
                            }
                        }
                        // A null found gives a null compared value, which is not "Ready", so an
                        // unknown id counts as not ready rather than being skipped.
                        if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                            status = (found == null || found.converted == null) ? "Error" : found.converted;
                            documentName = jobApplicationActivity.getString(2131887080);
                            JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                            if (viewModel != null && viewModel.application != null) {
                                // A non-empty status stops this click at the toast, so the
                                // clearing only affects later submits, whose body is built from
                                // the view model's application and leaves out empty ids.
                                viewModel.application.resumeId = "";
                            }
                        } else {
                            // As the first check, this branch gives status and documentName their
                            // starting empty values; the later checks only overwrite them.
                            status = "";
                            documentName = "";
                        }
                    } else {
                        status = "";
                        documentName = "";
                    }
                    // Later checks overwrite status and documentName, so when several documents
                    // are not ready the toast names the last one checked, in the order resume,
                    // cover letter, transcript, writing sample, student employment, other
                    // documents, optional documents.
                    if (application.hasCoverLetter && application.coverLetterId.length() > 0) {
                        DocumentStore.Document found = null;
                        Iterator<DocumentStore.Document> it = application.customFieldsInfo.coverLetterDocs.iterator();
                        while (it.hasNext()) {
                            DocumentStore.Document next = it.next();
                            if (Objects.equals(next.id, application.coverLetterId)) {
                                found = next;
                                break;
                            }
                        }
                        if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                            status = (found == null || found.converted == null) ? "Error" : found.converted;
                            documentName = jobApplicationActivity.getString(2131886334);
                            JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                            if (viewModel != null && viewModel.application != null) {
                                viewModel.application.coverLetterId = "";
                            }
                        }
                    }
                    if (application.hasTranscript && application.transcriptId.length() > 0) {
                        DocumentStore.Document found = null;
                        Iterator<DocumentStore.Document> it = application.customFieldsInfo.transcriptDocs.iterator();
                        while (it.hasNext()) {
                            DocumentStore.Document next = it.next();
                            if (Objects.equals(next.id, application.transcriptId)) {
                                found = next;
                                break;
                            }
                        }
                        if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                            status = (found == null || found.converted == null) ? "Error" : found.converted;
                            documentName = jobApplicationActivity.getString(2131887214);
                            JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                            if (viewModel != null && viewModel.application != null) {
                                viewModel.application.transcriptId = "";
                            }
                        }
                    }
                    if (application.hasWritingSample && application.writingSampleId.length() > 0) {
                        DocumentStore.Document found = null;
                        Iterator<DocumentStore.Document> it = application.customFieldsInfo.writingSampleDocs.iterator();
                        while (it.hasNext()) {
                            DocumentStore.Document next = it.next();
                            if (Objects.equals(next.id, application.writingSampleId)) {
                                found = next;
                                break;
                            }
                        }
                        if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                            status = (found == null || found.converted == null) ? "Error" : found.converted;
                            documentName = jobApplicationActivity.getString(2131887308);
                            JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                            if (viewModel != null && viewModel.application != null) {
                                viewModel.application.writingSampleId = "";
                            }
                        }
                    }
                    if (application.hasStudentEmployment && application.studentEmploymentId.length() > 0) {
                        DocumentStore.Document found = null;
                        Iterator<DocumentStore.Document> it = application.customFieldsInfo.employmentDocs.iterator();
                        while (it.hasNext()) {
                            DocumentStore.Document next = it.next();
                            if (Objects.equals(next.id, application.studentEmploymentId)) {
                                found = next;
                                break;
                            }
                        }
                        if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                            status = (found == null || found.converted == null) ? "Error" : found.converted;
                            documentName = jobApplicationActivity.getString(2131887161);
                            JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                            if (viewModel != null && viewModel.application != null) {
                                viewModel.application.studentEmploymentId = "";
                            }
                        }
                    }
                    // Other documents are a list of ids: each id in the view model's
                    // attachmentNames is looked up in otherDocs, and each one that is not ready is
                    // removed from that list.
                    if (application.hasOtherDocuments && !application.attachmentNames.isEmpty()) {
                        JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                        if (viewModel != null && viewModel.application != null) {
                            ArrayList<String> otherDocumentIds = viewModel.application.attachmentNames;
                            if (otherDocumentIds != null) {
                                // Iterate over a copy because documents that are not ready are removed from the list.
                                for (String documentId : new ArrayList<>(otherDocumentIds)) {
                                    DocumentStore.Document found = null;
                                    Iterator<DocumentStore.Document> it = application.customFieldsInfo.otherDocs.iterator();
                                    while (it.hasNext()) {
                                        DocumentStore.Document next = it.next();
                                        if (Objects.equals(next.id, documentId)) {
                                            found = next;
                                            break;
                                        }
                                    }
                                    if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                                        status = (found == null || found.converted == null) ? "Error" : found.converted;
                                        documentName = jobApplicationActivity.getString(2131886984);
                                        JobApplicationViewModel currentViewModel = jobApplicationActivity.presenter;
                                        if (currentViewModel != null && currentViewModel.application != null) {
                                            ArrayList<String> currentIds = currentViewModel.application.attachmentNames;
                                            if (currentIds != null) {
                                                // ArrayList.remove with a String argument removes
                                                // the first equal entry by value, not by index.
                                                currentIds.remove(documentId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Optional documents are kept per field, with uploadStatus used as the
                    // document id and matched against otherDocs. For one that is not ready, the
                    // entry with the same docKey in the view model's documents gets its
                    // uploadStatus cleared.
                    if (application.hasOptionalDocuments) {
                        ArrayList<JobApplication.JobDocument> customDocuments = application.documents;
                        if (!customDocuments.isEmpty()) {
                            for (JobApplication.JobDocument customDocument : customDocuments) {
                                if (customDocument.uploadStatus.length() > 0) {
                                    DocumentStore.Document found = null;
                                    Iterator<DocumentStore.Document> it = application.customFieldsInfo.otherDocs.iterator();
                                    while (it.hasNext()) {
                                        DocumentStore.Document next = it.next();
                                        if (Objects.equals(next.id, customDocument.uploadStatus)) {
                                            found = next;
                                            break;
                                        }
                                    }
                                    if (!Objects.equals(found != null ? found.converted : null, "Ready")) {
                                        status = (found == null || found.converted == null) ? "Error" : found.converted;
                                        JobApplicationViewModel viewModel = jobApplicationActivity.presenter;
                                        if (viewModel != null && viewModel.application != null) {
                                            ArrayList<JobApplication.JobDocument> storedDocuments = viewModel.application.documents;
                                            if (storedDocuments != null) {
                                                JobApplication.JobDocument stored = null;
                                                Iterator<JobApplication.JobDocument> storedIterator = storedDocuments.iterator();
                                                while (storedIterator.hasNext()) {
                                                    JobApplication.JobDocument candidate = storedIterator.next();
                                                    if (Objects.equals(candidate.docKey, customDocument.docKey)) {
                                                        stored = candidate;
                                                        break;
                                                    }
                                                }
                                                if (stored != null) {
                                                    stored.uploadStatus = "";
                                                }
                                            }
                                        }
                                        // Unlike the other types, the name shown for an optional
                                        // document is its own label rather than a fixed string
                                        // resource.
                                        documentName = customDocument.label;
                                    }
                                }
                            }
                        }
                    }
                    // A non-empty status means at least one chosen document was not ready;
                    // documentName is formatted into the message, the toast uses length 1
                    // (LENGTH_LONG), and this click stops here.
                    if (status.length() > 0) {
                        String format = jobApplicationActivity.getString(2131886163);
                        Toast.makeText(jobApplicationActivity, String.format(format, Arrays.copyOf(new Object[]{documentName}, 1)), 1).show();
                        break;
                    } else if (application.notesRequired && ((JobApplicationBinding) jobApplicationActivity.getBinding()).textInput.getText().toString().length() == 0) {
                        JobApplicationBinding binding = jobApplicationActivity.getBinding();
                        String error = jobApplicationActivity.getString(2131886491);
                        binding.textInput.setError(error);
                        break;
                    } else {
                        // Without a schedule the submit goes ahead. With one, both the schedule
                        // value and the time slot on the view model's application must be
                        // non-empty; otherwise an alert with one positive button is shown.
                        if (!application.hasSchedule || (((JobApplicationViewModel) jobApplicationActivity.presenter).application.selectedValue.length() != 0 && ((JobApplicationViewModel) jobApplicationActivity.presenter).application.selectedCode.length() != 0)) {
                            // The dialog is shown before the request is built, and the submit is
                            // logged through ViewInflater.logEvent under the name job_apply_submit
                            // with a value of 1.
                            jobApplicationActivity.showDialog();
                            ViewInflater.logEvent("value", 1L, AnalyticsHolder.get(), "job_apply_submit");
                            JobApplicationViewModel submitViewModel = jobApplicationActivity.presenter;
                            if (submitViewModel != null && submitViewModel.application != null) {
                                JobApplication submitted = submitViewModel.application;
                                // One ScheduleConflictCallback wraps the view model and backs both
                                // the success listener and the error listener, each built with 9.
                                ScheduleConflictCallback responseHandler = new ScheduleConflictCallback(submitViewModel);
                                try {
                                    JSONObject body = new JSONObject();
                                    // Only position is always sent; every other field is added
                                    // only when non-empty, so cleared document ids and unset
                                    // schedule values stay out of the body.
                                    body.put("position", submitted.applicationId);
                                    String interviewId = submitted.interviewId;
                                    if (interviewId.length() > 0) {
                                        body.put("interview_id", interviewId);
                                    }
                                    if (submitted.resumeId.length() > 0) {
                                        body.put("resume", submitted.resumeId);
                                    }
                                    if (submitted.coverLetterId.length() > 0) {
                                        body.put("cover_letter", submitted.coverLetterId);
                                    }
                                    if (submitted.transcriptId.length() > 0) {
                                        body.put("transcript", submitted.transcriptId);
                                    }
                                    if (submitted.writingSampleId.length() > 0) {
                                        body.put("writing_sample", submitted.writingSampleId);
                                    }
                                    if (submitted.studentEmploymentId.length() > 0) {
                                        body.put("student_employment", submitted.studentEmploymentId);
                                    }
                                    // Optional documents are sent as one key per field, named by
                                    // docKey. The attachmentNames list goes out as the
                                    // other_documents array only when the application has no
                                    // optional documents, so the two never appear together.
                                    if (submitted.hasOptionalDocuments) {
                                        for (JobApplication.JobDocument customDocument : submitted.documents) {
                                            if (customDocument.uploadStatus.length() > 0) {
                                                body.put(customDocument.docKey, customDocument.uploadStatus);
                                            }
                                        }
                                    } else if (!submitted.attachmentNames.isEmpty()) {
                                        body.put("other_documents", new JSONArray(submitted.attachmentNames));
                                    }
                                    if (submitted.notesText.length() > 0) {
                                        // The notes go under a key taken from the application's
                                        // notesKey rather than a fixed name.
                                        body.put(submitted.notesKey, submitted.notesText);
                                    }
                                    String eportfolio = submitted.eportfolio;
                                    if (eportfolio.length() > 0) {
                                        body.put("eportfolio", eportfolio);
                                    }
                                    if (submitted.selectedValue.length() > 0) {
                                        body.put("schedule", submitted.selectedValue);
                                    }
                                    if (submitted.selectedCode.length() > 0) {
                                        body.put("timeslot", submitted.selectedCode);
                                    }
                                    // A draft or required application goes to the OCR apply
                                    // endpoint; any other goes to the regular apply endpoint.
                                    boolean useOcr = submitViewModel.application.isDraft || submitViewModel.application.isRequired;
                                    String requestUrl = useOcr ? ApiEndpoint.URL_APPLY_OCR_JOB.getUrl()
                                            : ApiEndpoint.URL_APPLY_JOB.getUrl();
                                    JsonObjectRequest.Builder requestBuilder = new JsonObjectRequest.Builder(requestUrl);
                                    // The request is marked authenticated, uses method 1 and
                                    // carries the JSON body, and it is then passed to
                                    // NetworkConfig.send with false as its second argument.
                                    requestBuilder.authenticated = true;
                                    requestBuilder.method = 1;
                                    requestBuilder.body = body;
                                    requestBuilder.successListener = new JobDetailsHandler(responseHandler, 9);
                                    requestBuilder.errorListener = new ErrorCallback(responseHandler, 9);
                                    NetworkConfig.send(requestBuilder.build(), false);
                                    body.toString();
                                } catch (JSONException e) {
                                    // A JSONException from building the body is rethrown unchecked
                                    // through sneakyThrow, so it propagates out of onClick.
                                    throw sneakyThrow(e);
                                }
                                break;
                            }
                        } else {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(jobApplicationActivity);
                            alertBuilder.setMessage(jobApplicationActivity.getString(2131886618));
                            alertBuilder.setPositiveButton(jobApplicationActivity.getString(2131886287), new DialogDismissListener(2));
                            alertBuilder.create().show();
                            break;
                        }
                    }
                }
                break;
            case 4:
                // The account link is looked up three times in the downloads list: once to log its
                // title at error level under the tag MyAccountLink, once for its link and once for
                // the title to display.
                ArrayList downloads = ((MenuRegistry) first).downloads;
                MenuRegistry.MenuItem2 loggedItem = ProfileLinkHelper.findAccountLink(downloads);
                Log.e("MyAccountLink", loggedItem.title);
                String accountUrl = ProfileLinkHelper.findAccountLink(downloads).link;
                MenuRegistry.MenuItem2 titleItem = ProfileLinkHelper.findAccountLink(downloads);
                String accountTitle = titleItem.title;
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(CSMApplication.currentHost);
                sb.append("/utils/help.php?sy=students&se=profile&ta=profile");
                MoreFragment moreFragment = (MoreFragment) second;
                // openWebview receives the fragment, the account title, the account link and the
                // help address, in that order.
                MoreFragment.openWebview(moreFragment, accountTitle, accountUrl, sb.toString());
                break;
            case 5:
                ((ChatListAdapter) first).fragment.openChatNotes(((Employer) second).chatId);
                break;
            default:
                int unusedBoothIndex = SelteToActivity.defaultIndex;
                SelteToActivity selteToActivity = (SelteToActivity) first;
                Intent employerIntent = new Intent(selteToActivity, (Class<?>) EmployerDetailActivity.class);
                // Event id, event name and event days are copied from the activity's arguments,
                // and hours, phone and highlighted from the booth, under the extra keys shown.
                employerIntent.putExtra("event_id", selteToActivity.arguments.getString("event_id"));
                SelteTo.Booth booth = (SelteTo.Booth) second;
                employerIntent.putExtra("logo_url", booth.hours);
                employerIntent.putExtra("registration_id", booth.phone);
                employerIntent.putExtra("top_ten_notified", booth.highlighted);
                employerIntent.putExtra("event_name", selteToActivity.arguments.getString("event_name"));
                employerIntent.putStringArrayListExtra("event_days", selteToActivity.arguments.getStringArrayList("event_days"));
                selteToActivity.startActivity(employerIntent);
                // Uses the same animation pair as the PDF preview, applied after startActivity.
                selteToActivity.overridePendingTransition(2130772026, 2130772010);
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged; the
        // declared RuntimeException return lets callers write throw sneakyThrow(e) and is never
        // reached.
        throw (T) thrown;
    }
}
