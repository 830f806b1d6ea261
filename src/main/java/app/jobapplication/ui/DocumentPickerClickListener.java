/*
 * Opens the document list screen from the job application screen, either to pick several extra
 * documents or to pick one document for a given type. The constructor captures the activity, type,
 * extra key, static list and label, and each click rebuilds the Intent from them and from the
 * presenter's current JobApplication. Its extras carry the list mode, the preselected document(s),
 * the static list, the label, a document count and the type. The screen is started for a result
 * and then given custom enter and exit animations.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.documents.DocumentStore;
import app.jobs2.JobApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class DocumentPickerClickListener implements View.OnClickListener {
    public final JobApplicationActivity activity;
    public final String documentType;
    /**
     * Must be non-null, because onClick calls length() on it; an empty string means no additional
     * document key.
     */
    public final String additionalDocument;
    public final ArrayList staticDocuments;
    public final String typeLabel;

    public DocumentPickerClickListener(JobApplicationActivity activity, String documentType, String additionalDocument, ArrayList staticDocuments, String typeLabel) {
        this.activity = activity;
        this.documentType = documentType;
        this.additionalDocument = additionalDocument;
        this.staticDocuments = staticDocuments;
        this.typeLabel = typeLabel;

    }

    /**
     * Missing data at any level (no presenter, no application, no matching document) leads to a
     * null extra rather than an exception, so the picker can open before the application has
     * loaded.
     */
    @Override
    public final void onClick(View view) {
        int statId;

        JobApplicationActivity activity = this.activity;
        Intent intent = new Intent(activity, DocumentsActivity.class);
        String docSelectType = this.documentType;
        String additionalDocKey = this.additionalDocument;
        String documentId;
        // Only type "other" with an empty key gets list mode 3 and the list of names already
        // attached. "other" with a non-empty key falls through to the switch and picks one
        // document.
        if (Intrinsics.areEqual(docSelectType, "other") && additionalDocKey.length() == 0) {
            intent.putExtra("list_mode", 3);
            JobApplicationViewModel presenter = activity.presenter;
            ArrayList<String> chosenDocuments = null;
            if (presenter != null) {
                JobApplication application = presenter.application;
                if (application != null) {
                    chosenDocuments = application.attachmentNames;
                }
            }

            // chosenDocuments stays null when there is no presenter or application, and the extra
            // is then put as null.
            intent.putStringArrayListExtra("chosen_documents", chosenDocuments);
        } else {
            // Switching on a String throws NullPointerException if documentType is null, so this
            // path needs a non-null type. Example: "resume" with a loaded application sends its
            // resumeId, and "resume" with no presenter sends null.
            switch(this.documentType) {
                case "transcript": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            documentId = ja.transcriptId;
                            break;
                        }
                    }
                    documentId = null;
                    break;
                }

                case "cover letter": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            documentId = ja.coverLetterId;
                            break;
                        }
                    }
                    documentId = null;
                    break;
                }
                case "writing sample": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            documentId = ja.writingSampleId;
                            break;
                        }
                    }
                    documentId = null;
                    break;
                }

                case "student employment": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            documentId = ja.studentEmploymentId;
                            break;
                        }
                    }
                    documentId = null;
                    break;
                }

                case "resume": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            documentId = ja.resumeId;
                            break;
                        }
                    }
                    documentId = null;
                    break;
                }

                // Reached only with a non-empty key. It takes the first document whose docKey
                // equals the key, and if none matches, the list is null or no application exists,
                // documentId is null.
                case "other": {
                    JobApplicationViewModel presenter = activity.presenter;
                    if(presenter != null) {
                        JobApplication ja = presenter.application;
                        if (ja != null) {
                            ArrayList<JobApplication.JobDocument> list = ja.documents;
                            if (list != null) {
                                Iterator iterator = list.iterator();

                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }

                                    Object e = iterator.next();
                                    JobApplication.JobDocument element = (JobApplication.JobDocument) e;
                                    if (Intrinsics.areEqual(element.docKey, additionalDocKey)) {
                                        found = e;
                                        break;
                                    }
                                } while (true);

                                JobApplication.JobDocument document = (JobApplication.JobDocument)found;
                                if (document != null) {
                                    documentId = document.uploadStatus;
                                    break;
                                }
                            }
                        }
                    }
                    documentId = null;
                    break;
                }
                // An unknown type sends an empty string rather than null. For example, "photo"
                // sends "" while "transcript" with no application sends null.
                default:
                    documentId = "";

            }


            intent.putExtra("list_mode", 1);
            intent.putExtra("chosen_document_id", documentId);
        }

        // The key is added only when non-empty, so the mode 3 Intent never carries it.
        if (additionalDocKey.length() > 0) {
            intent.putExtra("additional_doc_key", additionalDocKey);
        }

        intent.putExtra("static_doc_list", this.staticDocuments);
        intent.putExtra("doc_select_type_label", this.typeLabel);
        JobApplicationViewModel presenter = activity.presenter;
        // The count stays null unless presenter, application and customFieldsInfo are all present.
        Integer countObj = null;
        if(presenter != null) {
            JobApplication ja = presenter.application;
            if (ja != null) {
                DocumentStore cfi = ja.customFieldsInfo;
                if (cfi != null) {
                    countObj = cfi.countDocuments();
                }
            }
        }
        intent.putExtra("doc_total_count", countObj);
        intent.putExtra("doc_select_type", docSelectType);
        // The request code 1 is the value the activity sees again when the document list returns
        // its result.
        statId = 1;
        this.activity.startActivityForResult(intent, statId);
        // animation resource ids
        int startEnter = 2130772026;
        int exitOut = 2130772010;
        // overridePendingTransition applies to the transition just started, so it must come right
        // after startActivityForResult. The first id is the enter animation, the second the exit
        // animation.
        this.activity.overridePendingTransition(startEnter, exitOut);

    }
}
