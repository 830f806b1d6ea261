/*
 * Holds one interview's details parsed from a server JSON object and turns them into display
 * strings. fillFromJson must run first: it fills the string, date, attachment and mobile-action
 * fields, and the display methods only read them. Those methods use the account's school time zone
 * when it has one and otherwise the device zone. They pick date formats by whether a date falls
 * within a year. A missing start/end or cancellation date yields empty or N/A text instead of an
 * error.
 */
package app.jobs2;

import android.content.Context;

import app.chat.JsonFields;
import collections.CollectionUtils;
import collections.IntCursor;
import app.common.DateFormatter;
import collect.ChildCollector;
import helpers.UrlBuilder;
import app.common.ViewInflater;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.account.Account;
import app.mvp.PresenterActivity;
import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.RangesKt;
import text.StringFormat;
import app.text.TextUtils2;
import app.util.Checks;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class InterviewInfo {
    public final String interviewId;

    /**
     * String fields start empty so the length checks below and in the display methods have a value
     * to test before fillFromJson runs.
     */
    public String jobId = "";

    public String employerName = "";

    public String scheduleId = "";

    public String scheduleLabel = "";

    public String timeslot = "";

    public boolean virtual;

    public String virtualInfo = "";

    public String note = "";

    /**
     * Null until fillFromJson sets it. When either time is null, buildDetailText returns empty
     * text and buildScheduleText shows N/A.
     */
    public Date interviewStart;

    public Date interviewEnd;

    public String location = "";

    public String room = "";

    /**
     * buildCancellationText needs both cancellation dates and returns empty text if either is
     * null.
     */
    public Date cancellationStart;

    public Date cancellationEnd;

    /**
     * Rebuilt on every fillFromJson call in a fixed order: resume, cover letter, transcript,
     * writing sample, then each other_docs entry.
     */
    public final ArrayList<Attachment> attachments;

    /**
     * Replaced only when a response carries a non-empty _mobile_actions array; otherwise earlier
     * values stay.
     */
    public final ArrayList<String> mobileActions;

    public static final class Attachment {
        public final String fileId;

        /**
         * Set by fillFromJson to the JSON key the document came from: resume, cover_letter,
         * transcript, writing_sample or other_docs. Unlike the other three fields, it is not
         * passed to checkParam.
         */
        public final String type;

        public final String label;

        public final String fileName;

        public Attachment(String id, String type, String label, String fileName) {
            Checks.checkParam(id, "id");
            Checks.checkParam(label, "label");
            Checks.checkParam(fileName, "fileName");
            this.fileId = id;
            this.type = type;
            this.label = label;
            this.fileName = fileName;
        }
    }

    /**
     * Only the id is needed up front. Both lists start empty, and every other field keeps its
     * default until fillFromJson.
     */
    public InterviewInfo(String interviewId) {
        Checks.checkParam(interviewId, "interviewId");
        this.interviewId = interviewId;
        this.attachments = new ArrayList<>();
        this.mobileActions = new ArrayList<>();
    }

    public final void fillFromJson(JSONObject jsonObject) {
        Checks.checkParam(jsonObject, "jsonObject");
        JsonWrapper json = new JsonWrapper(jsonObject);
        // position.job_id is preferred, and position._id is the fallback when job_id comes back
        // empty.
        this.jobId = json.getChild("position").getString("job_id");
        if (this.jobId.length() == 0) {
            this.jobId = json.getChild("position").getString("_id");
        }
        // When position.job_emp.name is empty, the name stays empty here, so the schedule-label
        // fallback below supplies it.
        if (json.getChild("position").getChild("job_emp").getString("name").length() > 0) {
            this.employerName = json.getChild("position").getChild("job_emp").getString("name");
        } else {
            this.employerName = "";
        }
        this.scheduleId = json.getChild("schedule").getString("_id");
        json.getChild("schedule").getChild("dt").getString("_label");
        this.scheduleLabel = json.getChild("schedule").getString("_label");
        if (this.employerName.length() == 0) {
            // The employer name is the part of the schedule label inside parentheses.
            this.employerName = TextUtils2.substringBefore(TextUtils2.substringAfter(this.scheduleLabel, "("), ")");
        }
        this.timeslot = json.getString("timeslot");
        JsonWrapper interviewInfo = json.getChild("interview_info");
        // A missing is_virtual_interview reads as false, which routes the display methods to the
        // in-person branches.
        this.virtual = interviewInfo.getBoolean("is_virtual_interview", false);
        this.virtualInfo = interviewInfo.getString("virtual_interview_info");
        this.interviewStart = interviewInfo.getDate("interview_start_date");
        this.interviewEnd = interviewInfo.getDate("interview_end_date");
        this.location = interviewInfo.getString("location");
        JsonWrapper scheduleDates = json.getChild("schedule_dates");
        scheduleDates.getDate("resume_submission_start");
        scheduleDates.getDate("resume_submission_end");
        scheduleDates.getDate("signup_start_date");
        scheduleDates.getDate("signup_end_date");
        this.cancellationStart = scheduleDates.getDate("cancellation_start_date");
        this.cancellationEnd = scheduleDates.getDate("cancellation_end_date");
        this.room = json.getChild("room").getString("_label");
        // Cleared first so that a repeated fillFromJson call does not duplicate attachments.
        this.attachments.clear();
        // Each fixed document is added only when its _id is non-empty. file_id becomes the
        // attachment id, _label the label and user_file_name the file name.
        if (json.getChild("resume").getString("_id").length() > 0) {
            this.attachments.add(new Attachment(json.getChild("resume").getString("file_id"), "resume", json.getChild("resume").getString("_label"), json.getChild("resume").getString("user_file_name")));
        }
        if (json.getChild("cover_letter").getString("_id").length() > 0) {
            this.attachments.add(new Attachment(json.getChild("cover_letter").getString("file_id"), "cover_letter", json.getChild("cover_letter").getString("_label"), json.getChild("cover_letter").getString("user_file_name")));
        }
        if (json.getChild("transcript").getString("_id").length() > 0) {
            this.attachments.add(new Attachment(json.getChild("transcript").getString("file_id"), "transcript", json.getChild("transcript").getString("_label"), json.getChild("transcript").getString("user_file_name")));
        }
        if (json.getChild("writing_sample").getString("_id").length() > 0) {
            this.attachments.add(new Attachment(json.getChild("writing_sample").getString("file_id"), "writing_sample", json.getChild("writing_sample").getString("_label"), json.getChild("writing_sample").getString("user_file_name")));
        }
        JsonWrapper otherDocs = json.getChild("other_docs");
        // The indices 0 until length are walked with an int cursor. addNextItem is passed the
        // cursor and must advance it, because the loop tests only hasNext. Each collected child
        // then becomes an attachment labelled by its title.
        if (!otherDocs.isEmpty()) {
            IntProgression indices = RangesKt.until(0, otherDocs.length());
            ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices));
            Iterator iterator = indices.iterator();
            while (((IntProgressionIterator) iterator).hasNext) {
                ChildCollector.addNextItem((IntCursor) iterator, otherDocs, list);
            }
            for (JsonWrapper doc : (ArrayList<JsonWrapper>) list) {
                this.attachments.add(new Attachment(doc.getString("file_id"), "other_docs", doc.getString("title"), doc.getString("user_file_name")));
            }
        }
        JsonWrapper mobileActionsJson = json.getChild("_mobile_actions");
        if (!mobileActionsJson.isEmpty()) {
            // Cleared only inside this branch, so an absent or empty _mobile_actions array leaves
            // the previous actions in place.
            this.mobileActions.clear();
            IntProgression indices = RangesKt.until(0, mobileActionsJson.length());
            ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices));
            Iterator iterator = indices.iterator();
            while (((IntProgressionIterator) iterator).hasNext) {
                Object item = mobileActionsJson.getItemAt(((IntCursor) iterator).nextInt());
                // Coerces each item to text: a String is kept as is, a Boolean becomes empty text,
                // and any other value uses toString().
                try {
                    item = (String) item;
                } catch (ClassCastException e) {
                    if (item instanceof Boolean) {
                        item = "";
                    } else {
                        item = item.toString();
                    }
                }
                list.add(item);
            }
            for (String action : (ArrayList<String>) list) {
                this.mobileActions.add(action);
            }
        }
    }

    /**
     * Returns up to three lines: location text, the start date, then "start - end" times. Virtual
     * interviews combine two string resources around "; ". In-person ones append the room after
     * the location when one is set, and use another resource when the location is empty.
     */
    public final String buildDetailText(PresenterActivity presenter) {
        String locationText;
        if (this.virtual) {
            locationText = DateFormatter.join(presenter.getString(2131887280), "; ", presenter.getString(2131887197));
        } else {
            String locationPrefix = presenter.getString(2131886579);
            String fullLocation;
            if (this.room.length() > 0) {
                fullLocation = DateFormatter.join(this.location, ", ", this.room);
            } else {
                fullLocation = this.location;
            }
            if (this.location.length() == 0) {
                locationText = StringFormat.concat("; ", presenter.getString(2131886986));
            } else {
                locationText = StringFormat.concatAll(" ", presenter.getString(2131886183), " ", fullLocation);
            }
            locationText = ViewInflater.append(locationPrefix, locationText);
        }
        Date date = this.interviewStart;
        // Without both times the whole result is empty, including the location text built above.
        if (date == null || this.interviewEnd == null) {
            return "";
        }
        TimeZone timeZone = TimeZone.getDefault();
        Checks.checkExpression(timeZone, "getDefault(...)");
        Context appContext = CSMApplication.appContext;
        // A school zone id from the account replaces the device default. TimeZone.getTimeZone
        // falls back to GMT for an id it does not recognise.
        Account schoolInfo = CSMApplication.AppUtils.getSchoolInfo(presenter);
        if (schoolInfo != null && schoolInfo.timeZoneId != null) {
            timeZone = TimeZone.getTimeZone(schoolInfo.timeZoneId);
        }
        // Compares raw offsets, which ignore daylight saving. When they differ, only the end time
        // gains a zz zone name; for example, a school at UTC-5 viewed on a device at UTC-8 gives
        // "h:mm a zz" for the end and plain "h:mm a" for the start.
        boolean timezoneChanged = timeZone.getRawOffset() != TimeZone.getDefault().getRawOffset();
        SimpleDateFormat dateTimeFormat = DateUtils.dateTimeFormat;
        Date start = this.interviewStart;
        Checks.checkNotNull(start);
        // A date within a year drops the year (EEE, MMM d); any other date keeps it (EEE, MMM d,
        // yyyy).
        DateFormat dateFormat = DateUtils.DateHelper.isWithinYear(start) ? new SimpleDateFormat("EEE, MMM d", Locale.getDefault()) : new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        DateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        timeFormat.setTimeZone(timeZone);
        DateFormat endTimeFormat = new SimpleDateFormat("h:mm a".concat(timezoneChanged ? " zz" : ""), Locale.getDefault());
        endTimeFormat.setTimeZone(timeZone);
        Date end = this.interviewEnd;
        Checks.checkNotNull(end);
        String createdDisplay = DateFormatter.join(locationText, "\n", dateFormat.format(start));
        // The pieces are combined with the newline and " - " separators passed here, so the time
        // range sits on its own line under the date.
        return JsonFields.join(createdDisplay, "\n", timeFormat.format(start), " - ", endTimeFormat.format(end));
    }

    /**
     * Fills one of two string-resource templates, for virtual or in-person interviews. It uses the
     * employer, date, time, location, virtual info and note, and ends with a link to the
     * pending-interviews list on the current host.
     */
    public final String buildScheduleText(Context context) {
        Checks.checkParam(context, "context");
        String noteText = "";
        String dateText;
        String timeText;
        // Date and time use the same zone choice and formats as buildDetailText. Both become N/A
        // when either time is missing.
        if (this.interviewStart != null && this.interviewEnd != null) {
            TimeZone timeZone = TimeZone.getDefault();
            Checks.checkExpression(timeZone, "getDefault(...)");
            Context appContext = CSMApplication.appContext;
            Account schoolInfo = CSMApplication.AppUtils.getSchoolInfo(context);
            if (schoolInfo != null && schoolInfo.timeZoneId != null) {
                timeZone = TimeZone.getTimeZone(schoolInfo.timeZoneId);
            }
            String zoneSuffix = timeZone.getRawOffset() != TimeZone.getDefault().getRawOffset() ? " zz" : "";
            SimpleDateFormat dateTimeFormat = DateUtils.dateTimeFormat;
            Date start = this.interviewStart;
            Checks.checkNotNull(start);
            DateFormat dateFormat = DateUtils.DateHelper.isWithinYear(start) ? new SimpleDateFormat("EEE, MMM d", Locale.getDefault()) : new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
            dateFormat.setTimeZone(timeZone);
            DateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            timeFormat.setTimeZone(timeZone);
            DateFormat endTimeFormat = new SimpleDateFormat("h:mm a".concat(zoneSuffix), Locale.getDefault());
            endTimeFormat.setTimeZone(timeZone);
            dateText = dateFormat.format(start);
            String startTime = timeFormat.format(start);
            Date end = this.interviewEnd;
            Checks.checkNotNull(end);
            timeText = DateFormatter.join(startTime, " - ", endTimeFormat.format(end));
        } else {
            dateText = "N/A";
            timeText = "N/A";
        }
        // Empty when there is no location to show. Otherwise it is a leading space, a string
        // resource, a space, then the display location.
        String locationText = getLocationDisplay(context).length() > 0 ? StringFormat.concatAll(" ", context.getString(2131886183), " ", getLocationDisplay(context)) : "";
        String virtualInfoText;
        // Virtual info and note are each formatted into their own resource template. For virtual
        // interviews the note is appended after the info, or used alone when there is no info.
        if (this.virtualInfo.length() > 0) {
            String text = context.getString(2131886591);
            Checks.checkExpression(text, "getString(...)");
            virtualInfoText = String.format(text, Arrays.copyOf(new Object[]{this.virtualInfo}, 1));
        } else {
            virtualInfoText = "";
        }
        // noteText is also kept separately, because the in-person template takes it as its own
        // argument.
        if (this.note.length() > 0) {
            String text = context.getString(2131886588);
            Checks.checkExpression(text, "getString(...)");
            noteText = String.format(text, Arrays.copyOf(new Object[]{this.note}, 1));
            if (this.virtualInfo.length() > 0) {
                virtualInfoText = virtualInfoText.concat(noteText);
            } else {
                virtualInfoText = noteText;
            }
        }
        String pendingInterviewsUrl = UrlBuilder.concat("https://", CSMApplication.currentHost, "/students/index.php?s=interviews&mode=list&ss=pending");
        // The virtual template takes five arguments (employer, date, time, info plus note, URL).
        // The in-person one below takes six (employer, location, date, time, note, URL), so each
        // format string must match its count and order.
        if (this.virtual) {
            String text = context.getString(2131886590);
            Checks.checkExpression(text, "getString(...)");
            return String.format(text, Arrays.copyOf(new Object[]{this.employerName, dateText, timeText, virtualInfoText, pendingInterviewsUrl}, 5));
        }
        String text = context.getString(2131886589);
        Checks.checkExpression(text, "getString(...)");
        return String.format(text, Arrays.copyOf(new Object[]{this.employerName, locationText, dateText, timeText, noteText, pendingInterviewsUrl}, 6));
    }

    /**
     * Formats the cancellation window as two date-times with a string resource embedded as quoted
     * literal text in each SimpleDateFormat pattern. Both are then filled into a two-argument
     * resource template.
     */
    public final String buildCancellationText(InterviewDetailActivity activity) {
        Date date = this.cancellationStart;
        if (date == null || this.cancellationEnd == null) {
            return "";
        }
        TimeZone timeZone = TimeZone.getDefault();
        Checks.checkExpression(timeZone, "getDefault(...)");
        Context appContext = CSMApplication.appContext;
        Account schoolInfo = CSMApplication.AppUtils.getSchoolInfo(activity);
        if (schoolInfo != null && schoolInfo.timeZoneId != null) {
            timeZone = TimeZone.getTimeZone(schoolInfo.timeZoneId);
        }
        // Same raw-offset test as the other display methods; a difference adds a zz zone name to
        // the patterns that include the suffix.
        boolean timezoneChanged = timeZone.getRawOffset() != TimeZone.getDefault().getRawOffset();
        String relString = activity.getString(2131886963);
        Checks.checkExpression(relString, "getString(...)");
        SimpleDateFormat dateTimeFormat2 = DateUtils.dateTimeFormat;
        Date start = this.cancellationStart;
        Checks.checkNotNull(start);
        final DateFormat startFormat = DateUtils.DateHelper.isWithinYear(start) ? new SimpleDateFormat(UrlBuilder.concat("h:mm a '", relString, "' MMM d"), Locale.getDefault()) : new SimpleDateFormat(UrlBuilder.concatAll("h:mm a", (timezoneChanged ? " zz" : ""), " '", relString, "' MMM d, yyyy"), Locale.getDefault());
        startFormat.setTimeZone(timeZone);
        Date end = this.cancellationEnd;
        Checks.checkNotNull(end);
        // Each bound picks its own pattern by isWithinYear, so a window crossing that boundary can
        // show the year on only one side.
        DateFormat endFormat = DateUtils.DateHelper.isWithinYear(end) ? new SimpleDateFormat(UrlBuilder.concatAll("h:mm a", (timezoneChanged ? " zz" : ""), " '", relString, "' MMM d"), Locale.getDefault()) : new SimpleDateFormat(UrlBuilder.concatAll("h:mm a", (timezoneChanged ? " zz" : ""), " '", relString, "' MMM d, yyyy"), Locale.getDefault());
        endFormat.setTimeZone(timeZone);
        String relString2 = activity.getString(2131886595);
        Checks.checkExpression(relString2, "getString(...)");
        return String.format(relString2, Arrays.copyOf(new Object[]{startFormat.format(start), endFormat.format(end)}, 2));
    }

    /**
     * Virtual interviews show a fixed string resource. Otherwise the result is "location, room"
     * when both are set, else the location alone, so a room without a location gives empty text.
     */
    public final String getLocationDisplay(Context context) {
        Checks.checkParam(context, "context");
        if (this.virtual) {
            String string = context.getString(2131887278);
            Checks.checkExpression(string, "getString(...)");
            return string;
        }
        if (this.location.length() > 0 && this.room.length() > 0) {
            return DateFormatter.join(this.location, ", ", this.room);
        }
        return this.location;
    }
}
