/*
 * Reads an application's field definitions from the response and marks on the JobApplication which
 * sections it shows, with each section's label and required flag. The field list is walked, hidden
 * fields are skipped, and each field_key selects which form members to set. Whatever the fields
 * hold, control then passes to JobRequests.loadStudentDocuments. It gets a DetailCallback carrying
 * the same form, requests and callback, so the form keeps being filled in the next request.
 */
package app.jobs2;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import app.jobapplication.ui.DataLoadCallback;
import app.json.JsonWrapper;
import collect.ChildCollector;

public final class FormFieldsCallback implements Q0.p_2.b_2 {
    public final JobApplication form;
    public final JobRequests requests;
    public final String key;
    public final DataLoadCallback callback;

    public FormFieldsCallback(JobApplication form, JobRequests requests, String key, DataLoadCallback callback) {
        this.form = form;
        this.requests = requests;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void d(Object message) {
        JSONObject json = (JSONObject) message;
        Objects.requireNonNull(json);
        JobApplication form = this.form;
        // The "fields" value is read as text with an empty-string fallback and parsed as its own
        // JSON document; only its first element's group_fields is used.
        JsonWrapper groupFields = JsonWrapper.fromString(JsonWrapper.Reader.optString(json, "fields", "")).getChildAt(0).getChild("group_fields");
        if (!groupFields.isEmpty()) {
            Object emptyRange = N6.c_2.r;
            int last = groupFields.size() - 1;
            N6.a_2 range = new N6.c_2(0, last, 1);
            // collectionSizeOrDefault gives the range's size when it is a Collection and 10
            // otherwise, used only as the list's starting capacity.
            int capacity = CollectionsKt.collectionSizeOrDefault(range, 10);
            ArrayList fields = new ArrayList<>(capacity);
            Iterator iterator = range.iterator();
            while (((N6.b_2) iterator).q) {
                ChildCollector.addNextChild((x6.v_2) iterator, groupFields, fields);
            }
            for (JsonWrapper field : (ArrayList<JsonWrapper>) fields) {
                // Hidden fields set nothing on the form, even if they are marked required.
                if (field.getChild("field_type_options").getBoolean("hidden", false)) {
                    continue;
                }
                String fieldKey = field.getString("field_key");
                // When a field_key appears more than once, the later field's label and required
                // flag overwrite the earlier ones.
                switch (fieldKey) {
                    case "timeslot":
                        form.hasSchedule = true;
                        break;
                    case "transcript":
                        form.hasTranscript = true;
                        form.transcriptLabel = field.getString("field_name");
                        form.transcriptRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    case "eportfolio":
                        field.getString("field_name");
                        field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    case "resume":
                        form.hasResume = true;
                        form.resumeLabel = field.getString("field_name");
                        form.resumeRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    // Unlike "timeslot", a "schedule" field turns on hasSchedule only when it is
                    // required; an optional one leaves the flag as it was.
                    case "schedule":
                        if (field.getChild("field_type_options").getBoolean("required", false)) {
                            form.hasSchedule = true;
                        }
                        break;
                    case "writing_sample":
                        form.hasWritingSample = true;
                        form.writingSampleLabel = field.getString("field_name");
                        form.writingSampleRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    case "notes":
                        form.notesKey = field.getString("field_key");
                        // suppressNotes keeps hasNotes from being switched on here, but the notes
                        // key, label, blurb and required flag are still stored.
                        if (!form.suppressNotes) {
                            form.hasNotes = true;
                        }
                        form.notesLabel = field.getString("field_name");
                        form.notesBlurb = field.getString("field_blurb");
                        form.notesRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    case "cover_letter":
                        form.hasCoverLetter = true;
                        form.coverLetterLabel = field.getString("field_name");
                        form.coverLetterRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    case "other_documents": {
                        // A non-empty "optional" entry means the field lists individual documents.
                        // They replace form.documents, and the generic other-documents flags are
                        // left untouched. Only when "optional" is empty text does the field become
                        // one generic upload with its own label and required flag.
                        boolean hasOptional = field.getChild("field_type_options").getString("optional").length() > 0;
                        form.hasOptionalDocuments = hasOptional;
                        if (hasOptional) {
                            ArrayList<JobApplication.JobDocument> documents = form.documents;
                            documents.clear();
                            JsonWrapper optional = field.getChild("field_type_options").getChild("optional");
                            // If "optional" has text but yields no children, the cleared list
                            // stays empty and hasOptionalDocuments is turned back off.
                            if (optional.isEmpty()) {
                                form.hasOptionalDocuments = false;
                                break;
                            }
                            N6.a_2 optionalRange = N6.e_2.n(0, optional.size());
                            int optionalCapacity = CollectionsKt.collectionSizeOrDefault(optionalRange, 10);
                            ArrayList optionalItems = new ArrayList<>(optionalCapacity);
                            Iterator optionalIterator = optionalRange.iterator();
                            while (((N6.b_2) optionalIterator).q) {
                                ChildCollector.addNextChild((x6.v_2) optionalIterator, optional, optionalItems);
                            }
                            for (JsonWrapper item : (ArrayList<JsonWrapper>) optionalItems) {
                                String documentKey = item.getString("key");
                                String displayName = item.getString("display_name");
                                boolean required = item.getBoolean("required", false);
                                // Each listed document keeps its key, display name and required
                                // flag, in response order, with false as the required fallback.
                                documents.add(new JobApplication.JobDocument(documentKey, displayName, required));
                            }
                            break;
                        }
                        form.hasOtherDocuments = true;
                        form.otherDocumentsLabel = field.getString("field_name");
                        form.otherDocumentsRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    }
                    case "student_employment":
                        form.hasStudentEmployment = true;
                        form.studentEmploymentLabel = field.getString("field_name");
                        form.studentEmploymentRequired = field.getChild("field_type_options").getBoolean("required", false);
                        break;
                    default:
                        break;
                }
            }
        }
        DataLoadCallback callback = this.callback;
        JobRequests requests = this.requests;
        DetailCallback detailCallback = new DetailCallback(form, requests, callback);
        // This runs even when groupFields is empty, so the chain continues with whatever flags the
        // form already held.
        JobRequests.loadStudentDocuments(detailCallback, this.key, form);
    }
}
