/*
 * Carries the full content of one job posting as public fields filled by callers, plus a few
 * methods that turn some of them into display text. There is no constructor, so String and list
 * fields start null, booleans false and ints zero until assigned, and each formatting method needs
 * the text fields it measures set first. parseStartDate and parseCloseDate read timestamp text
 * with a numeric zone offset. formatPostedDate shows the parsed close date in the school account's
 * time zone, buildDateRangeText turns start and end day strings into a range, and buildTitleLine
 * joins city, state and country with the currency symbol.
 */
package app.jobs2;

import app.account.Account;
import app.json.DateUtils;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import app.common.DateFormatter;
import helpers.UrlBuilder;
import text.StringFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Represents full content of the job object.
 */
public final class JobDetail {
    public String applyUrl;
    public String employerLabel;
    public String employerId;
    public boolean isNewPosting;
    public String employerName;
    public String contactInfo;
    public String employerDisplayName;
    public String subtitle;
    public String zipCode;
    /**
     * Timestamp text read by parseStartDate.
     */
    public String jobStartDate;
    /**
     * Timestamp text read by parseCloseDate and formatPostedDate. An empty string makes
     * formatPostedDate return empty; it must not be null there, since its length is read first.
     */
    public String deadlineRaw;
    public boolean isSponsored;
    public String employerUrl;
    public boolean isBillingAccountActive;
    public boolean isEditable;
    public boolean isPending;
    public String benefits;
    public String referenceText;
    public String jobId;
    /**
     * Set only through setCloseDate; parseCloseDate returns its result without storing it here.
     */
    public Date closeDate;
    public ArrayList<String> keywords;
    public ArrayList<String> categories;
    public ArrayList<String> certifications;
    public ArrayList<String> locales;
    public String shareUrl;
    public ArrayList<String> languages;
    public int rank;
    public ArrayList<String> tags;
    public boolean isReviewedStatus;
    public boolean isArchived;
    public String accountLabel;
    public String backgroundImageUrl;
    public String schoolUrl;
    public String typeText;
    public String levelText;
    public String locationDetail;
    public String salaryText;
    public Date postedDate;
    /**
     * cityName, stateName and countryName feed buildTitleLine, which needs both city and state
     * non-empty to produce any text.
     */
    public String cityName;
    public String stateName;
    public String countryName;
    public String jobCode;
    public String sector;
    public String industry;
    public String department;
    public String timeZoneName;
    public String requirements;
    public String benefitsSummary;
    public ArrayList<String> bulletPoints;
    public ArrayList<String> skills;
    public ArrayList<String> perks;
    /**
     * Day strings in yyyy-MM-dd form for buildDateRangeText; an empty start or the 0000-00-00
     * placeholder counts as no start date.
     */
    public String startDateText;
    public String endDateText;
    public String applyMethod;
    public boolean isWithdrawn;
    public boolean isCompanyVerified;
    public ArrayList<String> amenities;
    public ArrayList<String> driverLicenses;
    public String contactPerson;
    public String addressLine;
    public String companyBlurb;
    public String applyInstructions;
    public ArrayList<String> programs;
    public ArrayList<String> timeZones;
    /**
     * The four contact fields are checked by hasAnyContact and must all be non-null when it runs.
     */
    public String contactEmail;
    public String contactPhone;
    public String contactFax;
    public String contactWeb;
    public String headline;
    public String salaryRange;
    public ArrayList<String> deadlineTags;
    public JSONObject rawJson;
    public ArrayList<JobCustomFormModel> formFields;
    public String description;
    public String employerNote;
    public String contactText;
    public String locationText;
    public boolean verifiedFlag;
    public boolean isExpired;
    /**
     * Set by markBookmarked and read by isBookmarked.
     */
    public boolean isBookmarkedFlag;
    public ArrayList<JobScheduleEntry> scheduleEntries;
    public boolean isActive;
    public boolean isRemote;
    public ArrayList<JobDetailEmployer> employers;
    public boolean isApplied;
    public ArrayList<JobDetailEmployer> employerDetails;
    public String postedText;
    public boolean isFeatured;
    public boolean isRemoteAllowed;
    public String referenceNo;
    public String employerSlogan;
    public String headlineUrl;
    public String employerTag;
    public boolean isSaved;
    /**
     * Read by showsDefaultContactInfo.
     */
    public boolean showDefaultContactInfo;
    public String summaryText;
    public String statusText;
    public boolean isNationwide;
    public String noteText;
    public ArrayList<JobCustomFormModel> customForms;

    public String positionTitle;
    public String applicationStatus;
    public String employerLogo;
    public String locationLabel;
    public String jobTypes;
    public String jobType;
    public String sourceId;
    public String sourceLabel;
    public String qualifications;
    public String gpa;
    public String travelPercent;
    public String salary;
    public String division;
    public String coopEmail;
    public String coopFax;
    public String duration;
    public String hoursPerWeek;
    public String compensationFrom;
    public String compensationTo;
    public String compensationFrequency;
    public String workTerm;
    public String workPeriod;
    public String federalWorkStudy;
    public String onCampus;
    public String workSchedule;
    public String interviewLocation;
    public String requisitionId;
    public String screenGraduationDate2;
    public String screenGraduationDate;
    public String screenGpa;
    public String resumeMode;
    public String resumeEmail;
    public String contactBlurb;
    public String additionalDocumentsNotes;
    public String contactTitle;
    public String contactName;
    public String contactCellPhone;
    public String interviewStatus;
    public String gradeLabel;
    public String interviewId;
    public String interviewMode;
    public String employerDetailId;
    public String applicationWindowText;
    public String contactAddress;
    public String additionalInfo;
    public String resumeNote;
    public String resumeFormat;
    public String remoteOnsiteLabel;
    public ArrayList<String> majors;
    public ArrayList<String> classLevels;
    public ArrayList<String> degreeLevels;
    public ArrayList<String> workAuthorizations;
    public ArrayList<String> jobFunctions;
    public ArrayList<String> screenMajors;
    public ArrayList<String> screenClassLevels;
    public ArrayList<String> screenDegreeLevels;
    public ArrayList<String> screenWorkAuthorizations;
    public ArrayList<String> screenApplicantTypes;
    public ArrayList<String> documentsRequired;
    public ArrayList<String> additionalDocuments;
    public ArrayList<String> notQualifiedReasons;
    public ArrayList<JobCustomFormModel> customFieldList;
    public ArrayList<JobCustomFormModel> fieldList;
    public JSONObject attachments;
    public int numOpenings;
    public boolean blindFlag;
    public boolean ocrFlag;
    public boolean notQualified;
    public boolean notAcceptingApplications;
    public boolean favorite;
    public boolean visaSponsorshipOffered;
    public boolean visaSponsorshipAllowed;
    public boolean screenVisaSponsorship;
    public boolean screenVisaSponsorshipFlag;
    public boolean remoteAllowed;
    public boolean resumeRequired;
    public boolean defaultVisible;
    public boolean setTextFlag;
    public boolean isResumeCollect;
    /** Filled from the employer profile response (EmployerProfileCallback). */
    public String companyName;
    public boolean hideFromStudent;
    public String logo;
    public boolean followingEmployer;
    public String location;
    public String website;
    public String overview;
    public String videoId;

    /** Accepts a value without storing it. */
    public static void setUnusedLabel(String value) {
    }

    /** Accepts a value without storing it. */
    public static void setUnusedValue(String value) {
    }

    public final void markBookmarked() {
        this.isBookmarkedFlag = true;
    }

    public final void clearBookmark() {
        this.isActive = false;
    }

    /**
     * Locale.US keeps the parse independent of the device language, and the Z pattern letter
     * expects a numeric offset such as +0000.
     */
    public final Date parseStartDate() {
        return DateUtils.DateHelper.parseWithFormat(
                this.jobStartDate, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
    }

    /**
     * Same pattern and locale as parseStartDate, applied to deadlineRaw.
     */
    public final Date parseCloseDate() {
        return DateUtils.DateHelper.parseWithFormat(
                this.deadlineRaw, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
    }

    /**
     * Returns empty when both day strings are empty or 0000-00-00. Otherwise each side with text
     * is parsed as yyyy-MM-dd and shown as MMM dd, yyyy. With both sides present,
     * DateFormatter.joinParts joins them with " - "; with one side present, that side alone is
     * returned.
     */
    public final String buildDateRangeText() {
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        if ((this.startDateText.length() == 0 || Objects.equals(this.startDateText, "0000-00-00"))
                && (this.endDateText.length() == 0
                        || Objects.equals(this.endDateText, "0000-00-00"))) {
            return "";
        }
        String formattedStart =
                this.startDateText.length() > 0
                                && !Objects.equals(this.startDateText, "0000-00-00")
                        ? DateUtils.DateHelper.formatDate(
                                DateUtils.DateHelper.parseWithFormat(
                                        this.startDateText, apiFormat),
                                displayFormat)
                        : "";
        String formattedEnd =
                this.endDateText.length() > 0
                        ? DateUtils.DateHelper.formatDate(
                                DateUtils.DateHelper.parseWithFormat(
                                        this.endDateText, apiFormat),
                                displayFormat)
                        : "";
        if (formattedStart.length() > 0 && formattedEnd.length() > 0) {
            return DateFormatter.joinParts(formattedStart, " - ", formattedEnd);
        }
        // At most one side has text here, so concatenation returns that side alone.
        return formattedStart + formattedEnd;
    }

    /**
     * Needs both cityName and stateName non-empty, otherwise returns an empty string; countryName
     * must be set for the other cases. When city and state are equal, the city is shown once:
     * currency symbol, city, a space, then the country. Otherwise the currency symbol precedes
     * both city and state, which are joined by " - ", and the builder is passed with a space and
     * countryName to UrlBuilder.appendField.
     */
    public final String buildTitleLine(JobDetailActivity activity) {
        String currencySymbol =
                CSMApplication.AppUtils.getSystemSettings(activity).currencySymbol;
        if (this.cityName.length() > 0 && this.stateName.length() > 0) {
            if (Objects.equals(this.cityName, this.stateName)) {
                return StringFormat.concatAll(
                        currencySymbol, this.cityName, " ", this.countryName);
            }
            return UrlBuilder.appendField(
                    new StringBuilder()
                            .append(currencySymbol)
                            .append(this.cityName)
                            .append(" - ")
                            .append(currencySymbol)
                            .append(this.stateName),
                    " ",
                    this.countryName);
        }
        return "";
    }

    /**
     * Formats the parsed deadlineRaw, not postedDate, and returns empty when deadlineRaw is empty.
     * The text shows month, day, a word from a string resource and the time. The year is added
     * when isWithinYear returns false, and a zone abbreviation when the account zone's raw offset
     * differs from the device's.
     */
    public final String formatPostedDate(JobDetailActivity activity) {
        if (this.deadlineRaw.length() == 0) {
            return "";
        }
        Date date = parseCloseDate();
        TimeZone deviceTimeZone = TimeZone.getDefault();
        Account currentAcc = CSMApplication.AppUtils.getSchoolInfo(activity);
        String timeZoneID = currentAcc != null ? currentAcc.timeZoneId : null;
        String zoneAbbr = "";
        // The zone suffix is shown only when the account's zone differs from the device's.
        if (timeZoneID != null
                && TimeZone.getTimeZone(timeZoneID).getRawOffset()
                        != TimeZone.getDefault().getRawOffset()) {
            zoneAbbr = " zz";
        }

        // The resource text is placed between single quotes so SimpleDateFormat prints it
        // literally; an apostrophe inside it would end the quoted part early.
        String atToken = activity.getString(2131886183);
        SimpleDateFormat dateFormat;
        if (DateUtils.DateHelper.isWithinYear(date)) {
            dateFormat =
                    new SimpleDateFormat(
                            StringFormat.build("MMM d '", atToken, "' h:mm a", zoneAbbr),
                            Locale.getDefault());
        } else {
            dateFormat =
                    new SimpleDateFormat(
                            StringFormat.build("MMM d, yyyy '", atToken, "' h:mm a", zoneAbbr),
                            Locale.getDefault());
        }
        // Without an account zone id the device zone is used, which matches the case where no zone
        // suffix was added.
        dateFormat.setTimeZone(timeZoneID != null ? TimeZone.getTimeZone(timeZoneID) : deviceTimeZone);
        String formatted = dateFormat.format(date);
        return formatted;
    }

    public final boolean hasAnyContact() {
        return this.contactEmail.length() != 0
                || this.contactPhone.length() != 0
                || this.contactFax.length() != 0
                || this.contactWeb.length() != 0;
    }

    /**
     * The employer name comes from employerDisplayName, not employerName.
     */
    public final String getEmployerName() {
        return this.employerDisplayName;
    }

    public final boolean isExpiredNow() {
        return this.isExpired;
    }

    public final boolean isVerified() {
        return verifiedFlag;
    }

    public final boolean isBookmarked() {
        return isBookmarkedFlag;
    }

    public final boolean isAppliedJob() {
        return isApplied;
    }

    public final boolean isRemoteJob() {
        return isRemote;
    }

    public final boolean showsDefaultContactInfo() {
        return showDefaultContactInfo;
    }

    public final void setSummary(String summary) {
        this.employerDetailId = summary;
    }

    public final void setDetailText(String text) {
        this.locationText = text;
    }

    public final void setLocation(String location) {
        this.interviewStatus = location;
    }

    public final void setSalaryText(String text) {
        this.interviewId = text;
    }

    public final void setPostedText(String text) {
        this.postedText = text;
    }

    public final void setContactText(String text) {
        this.jobType = text;
    }

    public final void setLocationText(String text) {
        this.contactInfo = text;
    }

    public final void setPostedDate(Date date) {
        this.postedDate = date;
    }

    public final void setCloseDate(Date date) {
        this.closeDate = date;
    }

    public final void setEmployerNote(String note) {
        this.employerNote = note;
    }

    public final void setFeatured(boolean value) {
        this.isFeatured = value;
    }

    public final void setRemote(boolean value) {
        this.isRemote = value;
    }

    public final void setApplied(boolean value) {
        this.isApplied = value;
    }

    public final void setVerified(boolean value) {
        this.verifiedFlag = value;
    }

    public final void setRawJson(JSONObject json) {
        this.rawJson = json;
    }

    public static final class JobDetailEmployer {
        public final String employerTitle;
        public final String employerNameText;

        public JobDetailEmployer(String id, String title, String employerName) {
            this.employerTitle = title;
            this.employerNameText = employerName;
        }
    }
}
