/*
 * Keeps the state of one job application screen: identifiers fixed at construction, display texts
 * and flags, the form's section settings with the student's selections, custom fields and
 * interview slots. The constructor sets each text field it assigns to an empty string and creates
 * each list, while startDate and endDate stay null until assigned. The screen reads and writes the
 * form settings through accessors whose names differ from the fields behind them.
 * formatInterviewTimes turns the start and end dates into one display line in the school account's
 * time zone. buildCustomFieldsText joins the special requests of the interview slots into a
 * multi-line text.
 */
package app.jobs2;

import app.account.Account;
import app.documents.DocumentStore;
import app.json.DateUtils;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import app.common.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds fields for a job application.
 */
public final class JobApplication {

    /**
     * Returned by getJobId and fixed for the life of the object.
     */
    public final String applicationId;

    /**
     * Returned by isOpenOcr.
     */
    public final boolean isDraft;

    public final boolean isRequired;

    public final String interviewId;

    /** Custom application fields. */
    public final ArrayList<JobCustomField> customFields;

    /** Interview time slots. */
    public final ArrayList<JobScheduleEntry> interviewSlots;

    /**
     * Both dates start null. formatInterviewTimes returns a fixed resource string unless both are
     * set, and otherwise formats startDate as the start and endDate as the end of the range.
     */
    public Date startDate;
    public Date endDate;
    public String employerName;
    public String jobTitle;
    public String subtitle;

    public boolean verifiedFlag;
    public boolean isSponsored;
    public boolean isAccepted;
    public boolean isEditable;

    public boolean isDeclined;

    /**
     * Created empty in the constructor; not final, so it can be replaced later.
     */
    public DocumentStore customFieldsInfo;

    /**
     * Final and set to an empty string in the constructor, so it is empty for every instance.
     */
    public final String sourceTag;

    public String statusText;
    public String locationText;
    public String timeText;
    public String contactText;
    public String salaryText;
    public boolean isNewPosting;
    public boolean isReviewed;
    public boolean isArchived;
    public boolean isSubmitted;
    public boolean isWithdrawn;
    public String deadlineText;
    public boolean isRemoteAllowed;
    public boolean isPending;
    public String typeText;
    public String levelText;
    public String reasonText;
    public String remarkText;
    public boolean isPrivate;
    public boolean isSelected;
    public boolean isOffline;
    public boolean isLocked;
    /**
     * Final list created empty in the constructor; callers add to it in place rather than replace
     * it.
     */
    public final ArrayList<JobDocument> documents;

    public String nameText;
    public String emailText;
    public String phoneText;
    public String addressText;
    public ArrayList<String> attachmentNames;
    public String footerText;

    /**
     * The form structure: which document and text sections the form shows, their labels and
     * whether each is required. Filled by FormFieldsCallback; the ids are the student's choices.
     */
    public boolean hasResume;
    public String resumeLabel = "";
    /**
     * Read by getResumeFromProfile. The Required flags of the cover letter, transcript, writing
     * sample, student employment and other documents sections are read the same way by their
     * FromProfile accessors.
     */
    public boolean resumeRequired;
    /**
     * Starts empty and is written through setSelectedResumeId; the cover letter, transcript,
     * writing sample and employment ids follow the same pattern.
     */
    public String resumeId = "";
    public boolean hasCoverLetter;
    public String coverLetterLabel = "";
    public boolean coverLetterRequired;
    public String coverLetterId = "";
    public boolean hasTranscript;
    public String transcriptLabel = "";
    public boolean transcriptRequired;
    public String transcriptId = "";
    public boolean hasWritingSample;
    public String writingSampleLabel = "";
    public boolean writingSampleRequired;
    public String writingSampleId = "";
    public boolean hasStudentEmployment;
    public String studentEmploymentLabel = "";
    public boolean studentEmploymentRequired;
    public String studentEmploymentId = "";
    public boolean hasOtherDocuments;
    public String otherDocumentsLabel = "";
    public boolean otherDocumentsRequired;
    /** True when the form lists its own additional documents, kept in {@link #documents}. */
    public boolean hasOptionalDocuments;
    public boolean hasNotes;
    public boolean suppressNotes;
    /**
     * Exposed as getCustomFieldKey, while notesLabel is returned by getNotesInitial and notesBlurb
     * by getNotesHint.
     */
    public String notesKey = "";
    public String notesLabel = "";
    public String notesBlurb = "";
    public boolean notesRequired;
    public String notesText = "";
    /** True when the form asks for an interview schedule and time slot. */
    public boolean hasSchedule;
    /** The chosen interview slot: the schedule, and the code and label of its time. */
    public String selectedValue = "";
    /**
     * selectedCode and selectedLabel are read and written through getOcrTime/setOcrTime and
     * getOcrLocation/setOcrLocation, and selectedValue through getOcrDate/setOcrDate.
     */
    public String selectedCode = "";
    public String selectedLabel = "";
    /** The eportfolio sent with the application; sent only when non-empty. */
    public String eportfolio = "";

    /**
     * Takes interviewId before isDraft, unlike the field order, and the two booleans come last, so
     * swapping isDraft and isRequired still compiles. Text fields get empty strings here so
     * readers see empty text rather than null.
     */
    public JobApplication(
            String applicationId,
            String interviewId,
            boolean isDraft,
            boolean isRequired) {

        this.applicationId = applicationId;
        this.isDraft = isDraft;
        this.isRequired = isRequired;
        this.interviewId = interviewId;

        // customFields and interviewSlots are final, so they are created once here and filled in
        // place by callers.
        this.customFields = new ArrayList<>();
        this.interviewSlots = new ArrayList<>();

        this.employerName = "";
        this.jobTitle = "";
        this.subtitle = "";
        this.customFieldsInfo = new DocumentStore();
        this.sourceTag = "";
        this.statusText = "";
        this.locationText = "";
        this.timeText = "";
        this.contactText = "";
        this.salaryText = "";
        this.deadlineText = "";
        this.typeText = "";
        this.levelText = "";
        this.reasonText = "";
        this.remarkText = "";
        this.documents = new ArrayList<>();
        this.nameText = "";
        this.emailText = "";
        this.phoneText = "";
        this.addressText = "";
        this.attachmentNames = new ArrayList<>();
        this.footerText = "";
    }

    /** Document reference with a label and a status text. */
    public static final class JobDocument {
        public final String docKey;

        public final String label;

        public final boolean isUploaded;

        /**
         * The only mutable field of JobDocument; starts empty and can be updated after
         * construction.
         */
        public String uploadStatus;

        public JobDocument(String docKey, String label, boolean isUploaded) {
            this.docKey = docKey;
            this.label = label;
            this.isUploaded = isUploaded;
            this.uploadStatus = "";
        }
    }

    /** Custom field with its available options. */
    public static final class JobCustomField {
        public final String id;
        public final String value;
        /**
         * Starts as an empty list; not final, so it can be filled in place or replaced.
         */
        public ArrayList<JobCustomOption> options;

        public JobCustomField(String id, String value) {
            this.id = id;
            this.value = value;
            this.options = new ArrayList<>();
        }

        public String getKey() {
            return this.id;
        }

        public String getLabel() {
            return this.value;
        }
    }

    /** Single option for a custom field. */
    public static final class JobCustomOption {
        public final String id;
        public final String value;

        public JobCustomOption(String id, String value) {
            this.id = id;
            this.value = value;
        }

        public String getLabel() {
            return this.value;
        }
    }

    /** The screen's names for the same state; each reads or writes the field named above. */
    public final String getJobId() {
        return this.applicationId;
    }

    public final boolean isOpenOcr() {
        return this.isDraft;
    }

    /**
     * Reports hasSchedule, so the interview section follows the form's schedule flag rather than
     * isDraft.
     */
    public final boolean isInterviewOcr() {
        return this.hasSchedule;
    }

    /**
     * Returns the customFields list itself, not a copy; changes made through the result change
     * this application.
     */
    public final ArrayList<JobCustomField> getInterviewSlotsInfo() {
        return this.customFields;
    }

    public final boolean getShowResume() {
        return this.hasResume;
    }

    /**
     * Returns the section's required flag as the from-profile answer.
     */
    public final boolean getResumeFromProfile() {
        return this.resumeRequired;
    }

    public final String getSelectedResumeId() {
        return this.resumeId;
    }

    public final void setSelectedResumeId(String id) {
        this.resumeId = id;
    }

    public final boolean getShowCoverLetter() {
        return this.hasCoverLetter;
    }

    public final boolean getCoverLetterFromProfile() {
        return this.coverLetterRequired;
    }

    public final String getSelectedCoverLetterId() {
        return this.coverLetterId;
    }

    public final void setSelectedCoverLetterId(String id) {
        this.coverLetterId = id;
    }

    public final boolean getShowTranscript() {
        return this.hasTranscript;
    }

    public final boolean getTranscriptFromProfile() {
        return this.transcriptRequired;
    }

    public final String getSelectedTranscriptId() {
        return this.transcriptId;
    }

    public final void setSelectedTranscriptId(String id) {
        this.transcriptId = id;
    }

    public final boolean getShowWritingSample() {
        return this.hasWritingSample;
    }

    public final boolean getWritingSampleFromProfile() {
        return this.writingSampleRequired;
    }

    public final String getSelectedWritingSampleId() {
        return this.writingSampleId;
    }

    public final void setSelectedWritingSampleId(String id) {
        this.writingSampleId = id;
    }

    public final boolean getShowEmployment() {
        return this.hasStudentEmployment;
    }

    public final boolean getEmploymentFromProfile() {
        return this.studentEmploymentRequired;
    }

    public final String getEmploymentLabel() {
        return this.studentEmploymentLabel;
    }

    public final String getSelectedEmploymentId() {
        return this.studentEmploymentId;
    }

    public final void setSelectedEmploymentId(String id) {
        this.studentEmploymentId = id;
    }

    public final boolean getShowOther() {
        return this.hasOtherDocuments;
    }

    public final boolean getOtherFromProfile() {
        return this.otherDocumentsRequired;
    }

    public final String getOtherLabel() {
        return this.otherDocumentsLabel;
    }

    public final boolean getShowDocuments() {
        return this.hasOptionalDocuments;
    }

    public final boolean getShowNotes() {
        return this.hasNotes;
    }

    public final String getNotesHint() {
        return this.notesBlurb;
    }

    /**
     * The initial notes text is notesLabel, not notesText.
     */
    public final String getNotesInitial() {
        return this.notesLabel;
    }

    /**
     * The custom field key is notesKey, the key of the notes section.
     */
    public final String getCustomFieldKey() {
        return this.notesKey;
    }

    public final String getOcrDate() {
        return this.selectedValue;
    }

    public final void setOcrDate(String value) {
        this.selectedValue = value;
    }

    public final String getOcrTime() {
        return this.selectedCode;
    }

    public final void setOcrTime(String code) {
        this.selectedCode = code;
    }

    public final String getOcrLocation() {
        return this.selectedLabel;
    }

    public final void setOcrLocation(String label) {
        this.selectedLabel = label;
    }

    /**
     * Only delegates to formatInterviewTimes; both names give the same text.
     */
    public final String buildInterviewText(JobApplicationActivity activity) {
        return formatInterviewTimes(activity);
    }

    /**
     * Returns empty when there are no interview slots, and a fixed resource string when either
     * date is missing. Otherwise it fills a start and end pair into one of two resource formats,
     * chosen by whether there is more than one slot.
     */
    public final String formatInterviewTimes(JobApplicationActivity activity) {
        if (interviewSlots.isEmpty()) {
            return "";
        }
        if (startDate == null || endDate == null) {
            String str = activity.getString(2131886244);
            return str;
        }
        // The account's zone is used when the school account and its timeZoneId are both present;
        // otherwise the device zone is used.
        TimeZone defaultTimeZone = TimeZone.getDefault();
        Account currentAcc = CSMApplication.AppUtils.getSchoolInfo(activity);
        String timeZoneID = currentAcc != null ? currentAcc.timeZoneId : null;
        TimeZone timeZone = timeZoneID != null ? TimeZone.getTimeZone(timeZoneID) : defaultTimeZone;
        // Raw offsets leave out daylight saving, so two zones with the same standard offset count
        // as equal and show no zone name. Example: an account zone at UTC-5 on a device at UTC-8
        // gives " zz", and only the end text carries the zone abbreviation.
        String tzSuffix =
                timeZone.getRawOffset() != TimeZone.getDefault().getRawOffset() ? " zz" : "";
        // The year is added when isWithinYear returns false. Start and end are checked separately,
        // so one side can show a year while the other does not.
        var dfFrom =
                DateUtils.DateHelper.isWithinYear(startDate)
                        ? new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault())
                        : new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.getDefault());
        // Both formatters need the chosen zone set; without it they would print in the device
        // zone.
        dfFrom.setTimeZone(timeZone);
        var dfTo =
                DateUtils.DateHelper.isWithinYear(endDate)
                        ? new SimpleDateFormat("MMM d, h:mm a" + tzSuffix, Locale.getDefault())
                        : new SimpleDateFormat(
                                "MMM d, yyyy, h:mm a" + tzSuffix, Locale.getDefault());
        dfTo.setTimeZone(timeZone);
        // Several slots and a single slot use different resource formats. Each format receives the
        // start text first and the end text second.
        if (interviewSlots.size() > 1) {
            String fmt = activity.getString(2131886245);
            return String.format(fmt, dfFrom.format(startDate), dfTo.format(endDate));
        }
        String fmt = activity.getString(2131886246);
        return String.format(fmt, dfFrom.format(startDate), dfTo.format(endDate));
    }

    /**
     * Walks the interview slots in list order and keeps only those with non-empty specialRequests,
     * each prefixed by its formatted date label plus ": " when that label is non-empty. The first
     * kept entry goes through ViewInflater.joinPair, and later ones are appended after a newline.
     * Example: slots labelled Mon and Tue with requests A and B give joinPair("Mon: ", "A")
     * followed by "\nTue: B". No slots, or no requests, give an empty string.
     */
    public final String buildCustomFieldsText(JobApplicationActivity activity) {
        String result = "";
        for (JobScheduleEntry entry : interviewSlots) {
            String label = entry.formatDate(activity, false);
            if (label.length() > 0) {
                label = label + ": ";
            }
            // specialRequests must not be null, since its length is read for every slot.
            if (entry.specialRequests.length() > 0) {
                if (result.length() > 0) {
                    result = result + "\n" + label + entry.specialRequests;
                } else {
                    result = ViewInflater.joinPair(label, entry.specialRequests);
                }
            }
        }
        return result;
    }
}
