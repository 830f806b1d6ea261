package app.jobs2;

import app.account.Account;
import app.documents.DocumentStore;
import app.json.DateUtils;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import helpers.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds fields for a job application.
 */
public final class JobApplication {

    public final String applicationId;

    public final boolean isDraft;

    public final boolean isRequired;

    public final String interviewId;

    /** Custom application fields. */
    public final ArrayList<JobCustomField> customFields;

    /** Interview time slots. */
    public final ArrayList<JobScheduleEntry> interviewSlots;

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

    public DocumentStore customFieldsInfo;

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
    public final ArrayList<JobDocument> documents;

    public String nameText;
    public String emailText;
    public String phoneText;
    public String addressText;
    public ArrayList<String> attachmentNames;
    public String footerText;

    /**
     * Every String field starts as "" and every list starts empty, so readers can call length() or
     * iterate without null checks. The Date fields stay null until assigned.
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
        public ArrayList<JobCustomOption> options;

        public JobCustomField(String id, String value) {
            this.id = id;
            this.value = value;
            this.options = new ArrayList<>();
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
    }

    /**
     * Returns "" when there are no interview slots, and a fixed resource string when either date
     * bound is null. Both ends are shown in the account's time zone when an account zone id
     * exists, otherwise in the device zone.
     */
    public final String formatInterviewTimes(JobApplicationActivity activity) {
        if (interviewSlots.isEmpty()) {
            return "";
        }
        if (startDate == null || endDate == null) {
            String str = activity.getString(2131886244);
            return str;
        }
        TimeZone defaultTimeZone = TimeZone.getDefault();
        Account currentAcc = CSMApplication.AppUtils.getSchoolInfo(activity);
        String timeZoneID = currentAcc != null ? currentAcc.timeZoneId : null;
        TimeZone timeZone = timeZoneID != null ? TimeZone.getTimeZone(timeZoneID) : defaultTimeZone;
        // The zone name is added only to the end time, and only when the chosen zone's raw offset
        // differs from the device's. Raw offset ignores daylight saving, so two zones with the
        // same standard offset never get a suffix.
        String tzSuffix =
                timeZone.getRawOffset() != TimeZone.getDefault().getRawOffset() ? " zz" : "";
        // The year is dropped when isWithinYear holds. Each end decides on its own, so one end may
        // show a year while the other does not.
        var dfFrom =
                DateUtils.DateHelper.isWithinYear(startDate)
                        ? new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault())
                        : new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.getDefault());
        dfFrom.setTimeZone(timeZone);
        var dfTo =
                DateUtils.DateHelper.isWithinYear(endDate)
                        ? new SimpleDateFormat("MMM d, h:mm a" + tzSuffix, Locale.getDefault())
                        : new SimpleDateFormat(
                                "MMM d, yyyy, h:mm a" + tzSuffix, Locale.getDefault());
        dfTo.setTimeZone(timeZone);
        // With more than one slot a different format string is used. Both strings receive the
        // start and then the end as their two arguments.
        if (interviewSlots.size() > 1) {
            String fmt = activity.getString(2131886245);
            return String.format(fmt, dfFrom.format(startDate), dfTo.format(endDate));
        }
        String fmt = activity.getString(2131886246);
        return String.format(fmt, dfFrom.format(startDate), dfTo.format(endDate));
    }

    /**
     * Builds one line per interview slot that has special requests, prefixed by the slot's date
     * label and ": " when that label is non-empty. Slots without requests are skipped, and the
     * result is "" when no slot has any.
     */
    public final String buildCustomFieldsText(JobApplicationActivity activity) {
        String result = "";
        for (JobScheduleEntry entry : interviewSlots) {
            String label = entry.formatDate(activity, false);
            if (label.length() > 0) {
                label = label + ": ";
            }
            if (entry.specialRequests.length() > 0) {
                // The first entry goes through joinPair and later ones follow a newline, so the
                // text never starts with a newline.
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
