/*
 * Holds one job posting as shown in job lists and turns its raw strings into display text.
 * JobParser.fromJson builds an instance from a JSON object, normalizing location, dates, remote or
 * on-site status, job types and compensation with several fallbacks. The other methods read those
 * fields to build compensation and location text, the time left and the end date, and to test the
 * qualification status. The date helpers try a full timestamp pattern first and "MMM dd, yyyy"
 * second.
 */
package app.jobs2;

import kotlin.text.StringsKt;
import android.content.Context;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.account.Account;
import app.chat.JsonFields;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.common.DateFormatter;
import helpers.UrlBuilder;
import app.common.ViewInflater;
import text.StringFormat;

public final class Job extends e0.a_2 {
    public final String jobId;
    public String name = "";
    public String title;
    public String employerLogo;
    public String location;
    public String startDateText;
    public String endDateText;
    public boolean blind;
    public boolean ocrFlag;
    public boolean usesOcrModelC;
    public String jobType;
    /**
     * fromJson derives remote from remoteOnsite; locationText only prefixes remoteOnsite when this
     * is true.
     */
    public boolean remote;
    public final e0.g_2<String> qualification;
    public final e0.f_2 favorite;
    public final e0.f_2 notInterested;
    public boolean expanded;
    public String remoteOnsite;
    public String compensationFrom;
    public String compensationTo;
    public String compensationFrequency;
    public String needsAttentionStatus;
    public String interviewId;
    public String cfJobId;

    public Job(String id) {
        this.jobId = id;
        this.title = "";
        this.qualification = new e0.g_2<>();
        this.employerLogo = "";
        this.location = "";
        this.startDateText = "";
        this.endDateText = "";
        this.jobType = "";
        this.compensationFrom = "";
        this.compensationTo = "";
        this.compensationFrequency = "";
        this.remoteOnsite = "";
        this.favorite = new e0.f_2(false);
        this.notInterested = new e0.f_2(false);
        this.needsAttentionStatus = "";
        this.interviewId = "";
        this.cfJobId = "";
    }

    public final boolean isApplied() {
        String qualString = this.qualification.get();
        // The match is case-sensitive and partial, so any status containing "Applied" counts; a
        // null status gives false.
        return qualString != null && StringsKt.contains((CharSequence) qualString, "Applied", false);
    }

    public final boolean isNotQualified() {
        return Objects.equals(this.qualification.get(), "Not Qualified");
    }

    public final String compensationText(Context context) {
        Context appContext = CSMApplication.appContext;
        String currency = CSMApplication.AppUtils.getSystemSettings(context).currencySymbol;
        // Both bounds must be non-empty; a single bound alone produces no text.
        if (this.compensationFrom.length() <= 0 || this.compensationTo.length() <= 0) {
            return "";
        }
        // Equal bounds collapse to one amount. From "20" and to "20" with frequency "Hourly" go to
        // StringFormat.concatAll as the symbol, "20", a space and "Hourly", instead of a range.
        if (this.compensationFrom.equals(this.compensationTo)) {
            return StringFormat.concatAll(currency, this.compensationFrom, " ", this.compensationFrequency);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(currency);
        sb.append(this.compensationFrom);
        sb.append(" - ");
        sb.append(currency);
        sb.append(this.compensationTo);
        return UrlBuilder.joinParts(sb, " ", this.compensationFrequency);
    }

    public final String locationText(Context context) {
        String result = this.location;
        // "multi" is the marker fromJson stores for postings with several locations, and it is
        // swapped for the localized resource text.
        if (result.equals("multi")) {
            result = context.getString(R.string.various_locations);
        }
        if (this.remote && this.remoteOnsite.length() > 0) {
            if (result.length() == 0) {
                result = this.remoteOnsite;
            } else {
                // With location "Austin, TX" and remoteOnsite "Hybrid", joinWith receives
                // "Hybrid", " - " and "Austin, TX". With no location text, the remote label stands
                // alone.
                result = DateFormatter.joinWith(this.remoteOnsite, " - ", result);
            }
        }
        Context appContext = CSMApplication.appContext;
        Account account = CSMApplication.AppUtils.getSchoolInfo(context);
        String countryCode = account != null ? account.countryCode : null;
        // Only when the school's country code is "US" is everything from the first ", United
        // States" cut off, so "Austin, TX, United States" becomes "Austin, TX". Without the
        // delimiter, or without school info, the text is unchanged.
        if (Objects.equals(countryCode, "US")) {
            return StringsKt.substringBefore(result, ", United States", result);
        }
        return result;
    }

    public final String timeLeft() {
        if (this.endDateText.length() == 0) {
            return "";
        }
        // j is the milliseconds left: 2.5 hours (9,000,000) gives "2h", while exactly one hour is
        // not above the limit and gives "60min". A past deadline makes j negative, so it takes the
        // minutes branch.
        long j = parseEndDate().getTime() - System.currentTimeMillis();
        if (j > 3600000) {
            return String.valueOf(j / 3600000) + "h";
        }
        return String.valueOf(j / 60000) + "min";
    }

    public final String formattedEndDate() {
        SimpleDateFormat format = new SimpleDateFormat("MMM d", Locale.getDefault());
        if (this.endDateText.length() == 0) {
            return "";
        }
        SimpleDateFormat sharedFormat = DateUtils.dateTimeFormat;
        // Because parseEndDate adds a day to date-only values, such a deadline is formatted as the
        // day after the one given.
        return DateUtils.DateHelper.formatDate(parseEndDate(), format);
    }

    public final Date parseStartDate() {
        DateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        SimpleDateFormat shortFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            // The full pattern's Z expects a numeric offset such as -0800. Any parse failure falls
            // back to the short pattern, which gets no day shift here.
            Date parseDate = fullFormat.parse(this.startDateText);
            return parseDate;
        } catch (Exception e) {
            SimpleDateFormat sharedFormat = DateUtils.dateTimeFormat;
            Date parseWithFormat = DateUtils.DateHelper.parseWithFormat(this.startDateText, shortFormat);
            return parseWithFormat;
        }
    }

    public final Date parseEndDate() {
        DateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        SimpleDateFormat shortFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            Date parseDate = fullFormat.parse(this.endDateText);
            return parseDate;
        } catch (Exception e) {
            SimpleDateFormat sharedFormat = DateUtils.dateTimeFormat;
            Date parseWithFormat = DateUtils.DateHelper.parseWithFormat(this.endDateText, shortFormat);
            // a date-only deadline lasts until the end of that day
            parseWithFormat.setTime(parseWithFormat.getTime() + 86400000L);
            return parseWithFormat;
        }
    }

    public static final class JobParser {
        public static Job fromJson(JSONObject json) {
            JsonWrapper wrapper = new JsonWrapper(json);
            Job job = new Job(wrapper.getString("job_id"));
            // job_desc and visual_id are read but not kept
            wrapper.getString("job_desc");
            job.name = wrapper.getString("name");
            job.blind = wrapper.getBoolean("blind_flag", false);
            wrapper.getString("visual_id");
            job.title = wrapper.getString("job_title");
            job.qualification.b(wrapper.getString("qualified"));
            job.employerLogo = wrapper.getString("employer_logo");
            String rawLocation = wrapper.getString("job_location");
            String separator = ", ";
            // Multi-line locations become comma-separated; a value containing "<br>" is later
            // replaced by "multi".
            job.location = StringsKt.replace(rawLocation, "\n", separator, false);
            // The mobile_jobs_iso_times object is preferred whenever the key exists, even if its
            // values turn out empty. Empty start or end text later falls back to postdate and
            // deadline.
            if (json.has("mobile_jobs_iso_times")) {
                job.startDateText = JsonFields.getFieldValue(wrapper, "mobile_jobs_iso_times", "job_start", "<set-?>");
                job.endDateText = JsonFields.getFieldValue(wrapper, "mobile_jobs_iso_times", "job_end", "<set-?>");
            } else {
                job.startDateText = JsonFields.getFieldValue(wrapper, "jobs_iso_times", "job_start", "<set-?>");
                job.endDateText = JsonFields.getFieldValue(wrapper, "jobs_iso_times", "job_end", "<set-?>");
            }
            job.ocrFlag = wrapper.getBoolean("ocr_flag", false);
            job.usesOcrModelC = Objects.equals(wrapper.getString("ocr_model"), "C");
            wrapper.getBoolean("in_app_application", false);
            job.interviewId = wrapper.getString("interview_id");
            job.remoteOnsite = wrapper.getString("symp_remote_onsite");
            // Empty JSON arrays or objects arrive as "[]" or "{}" text and are treated as no
            // value.
            if (Objects.equals(job.remoteOnsite, "[]") || Objects.equals(job.remoteOnsite, "{}")) {
                job.remoteOnsite = "";
            }
            // For a plain string, anything other than "On-site" counts as remote.
            job.remote = job.remoteOnsite.length() > 0 && !Objects.equals(job.remoteOnsite, "On-site");
            // An object value is read for its label and its id, each trying the plain key before
            // the underscored one. remote then holds unless the id is "onsite", so an object with
            // no id counts as remote.
            if (StringsKt.startsWith(job.remoteOnsite, "{", false)) {
                job.remoteOnsite = JsonFields.getFieldValue(wrapper, "symp_remote_onsite", "label", "<set-?>");
                if (job.remoteOnsite.length() == 0) {
                    job.remoteOnsite = JsonFields.getFieldValue(wrapper, "symp_remote_onsite", "_label", "<set-?>");
                }
                String onsiteObj = wrapper.getChild("symp_remote_onsite").getString("id");
                if (onsiteObj.length() == 0) {
                    onsiteObj = wrapper.getChild("symp_remote_onsite").getString("_id");
                }
                job.remote = !Objects.equals(onsiteObj, "onsite");
            }
            String jobTypes = "";
            int jobTypeCount = wrapper.getChild("job_type").size();
            // Labels from the job_type array are joined with ", ", so two entries give "Full-Time,
            // Internship" with no trailing separator.
            for (int i = 0; i < jobTypeCount; i++) {
                jobTypes = ViewInflater.concat(jobTypes, wrapper.getChild("job_type").getChildAt(i).getString("_label"));
                if (i != wrapper.getChild("job_type").size() - 1) {
                    jobTypes = ViewInflater.concat(jobTypes, separator);
                }
            }
            job.jobType = jobTypes;
            // With no labels, the raw job_type text is used instead, unless it is the empty array
            // "[]".
            if (job.jobType.length() == 0 && !Objects.equals(wrapper.getString("job_type"), "[]")) {
                job.jobType = wrapper.getString("job_type");
            }
            job.compensationFrom = wrapper.getString("compensation_from");
            job.compensationTo = wrapper.getString("compensation_to");
            // The frequency comes from its _label field, falling back to the raw value when that
            // is empty.
            job.compensationFrequency = JsonFields.getFieldValue(wrapper, "compensation_frequency", "_label", "<set-?>");
            if (job.compensationFrequency.length() == 0) {
                job.compensationFrequency = wrapper.getString("compensation_frequency");
            }
            job.favorite.b(wrapper.getBoolean("favorite", false));
            job.needsAttentionStatus = wrapper.getString("needs_attention_status");
            if (StringsKt.contains(job.location, "<br>", false)) {
                job.location = "multi";
            }
            if (job.startDateText.length() == 0) {
                job.startDateText = wrapper.getString("postdate");
            }
            if (job.endDateText.length() == 0) {
                job.endDateText = wrapper.getString("deadline");
            }
            job.notInterested.b(wrapper.getBoolean("not_interested", false));
            job.cfJobId = wrapper.getString("cf_job_id");
            return job;
        }
    }
}
