/*
 * Holds one event's details and derives display text and state from them. EventParser builds an
 * instance from either of two JSON shapes. Each parser fills the scalar fields, rebuilds dayList
 * from the "days" array, and derives firstDay, lastDay and nextStart from those days. The instance
 * methods then compare dayList, nextStart, firstDay and lastDay against the current time on each
 * call, so their results change as time passes without reparsing. status is taken from JSON in
 * parseEvent but derived from lastDay in parseEventWithDetails, and getStatusText depends on it.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Build;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import app.account.Account;
import app.chat.JsonFields;
import app.common.DateFormatter;
import collect.ChildCollector;
import app.common.ViewInflater;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.legacy.LegacyHtmlReader;
import app.text.HtmlReader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class EventInfo {
    public final String eventId;
    public final String label;
    /**
     * Earliest start across the parsed days; for a virtual event in parseEvent it is first seeded
     * from the first day's dates.
     */
    public Date firstDay;
    /**
     * Latest end across the parsed days, seeded the same way as firstDay.
     */
    public Date lastDay;
    public int employersAttending;
    public boolean rsvpClosed;
    public boolean waitlist;
    public boolean useWaitlist;
    public boolean useRsvp;
    public boolean virtual;
    /**
     * Earliest start among days whose end is still in the future at parse time; stays null when
     * every day has ended or no day has both dates.
     */
    public Date nextStart;
    /**
     * Defaults to 1 and is the divisor in getIconRes; parseEventWithDetails overwrites it only
     * when RSVP limits are on.
     */
    public int studentsExpected;
    /**
     * Defaults to 1; the value 3 makes both parsers' callers treat the event as a student event
     * (see isElleZoStudent).
     */
    public int attendeeType;
    public int seatsLeft;
    public String studentFairHtml;
    public String subTypeValue;
    public String htmlLabel;
    public String subType;
    public String type;
    public String employerName;
    public String status;
    public String rsvpId;
    public String attendingId;
    public String bannerImage;
    public String bannerAlignment;
    /**
     * Final and owned by this instance; each parser clears it before appending one slot per JSON
     * day, in array order.
     */
    public final ArrayList<Session.SessionSlot> dayList;

    /**
     * All string fields start as non-null values so later length() and equals checks never meet
     * null.
     */
    public EventInfo(String eventId, String label) {
        this.eventId = eventId;
        this.label = label;
        this.status = "";
        this.attendeeType = 1;
        this.rsvpId = "";
        this.attendingId = "";
        this.studentsExpected = 1;
        this.employerName = "Employer";
        this.bannerImage = "";
        this.bannerAlignment = "";
        this.type = "";
        this.htmlLabel = "";
        this.subType = "";
        this.subTypeValue = "";
        this.studentFairHtml = "";
        this.dayList = new ArrayList<>();
    }

    /**
     * Uses the context's medium date format, except for dates within a year, which get the shorter
     * "MMM d" pattern in the default locale; the zone is applied after the choice so both patterns
     * use it.
     */
    public static String formatDate(Context context, TimeZone timeZone, Date date, boolean isInRange) {
        String format;
        DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        if (DateUtils.DateHelper.isWithinYear(date)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
            dateFormat = simpleDateFormat;
        }
        dateFormat.setTimeZone(timeZone);
        String format2 = dateFormat.format(date);
        if (isInRange) {
            // When isInRange is set, the formatted text and "," are passed to ViewInflater.concat.
            format = ViewInflater.concat(format2, ",");
        } else {
            format = format2;
        }
        return format;
    }

    /**
     * Scans dayList in order and returns the location of the first slot whose start is before now
     * and whose end is after now; slots missing either date are skipped, and "" comes back when
     * none is ongoing.
     */
    public final String getOngoingLabel() {
        Object obj;
        Iterator<Session.SessionSlot> it = dayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Session.SessionSlot sessionSlot = (Session.SessionSlot) obj;
            Date date = sessionSlot.start;
            if (date != null) {
                Date date2 = sessionSlot.end;
                if (date2 != null && date.before(new Date()) && DateFormatter.isAfterNow(date2)) {
                    break;
                }
            }
        }
        Session.SessionSlot sessionSlot2 = (Session.SessionSlot) obj;
        if (sessionSlot2 != null) {
            return sessionSlot2.location;
        }
        return "";
    }

    /**
     * Among slots with both dates whose start falls on today, returns the location of the earliest
     * start, keeping the first on ties; started or finished slots still count. Example: today's
     * slots at 9:00 in "Hall A" and 13:00 in "Hall B" give "Hall A".
     */
    public final String getNextLabel() {
        Date date = null;
        String str = "";
        for (Session.SessionSlot sessionSlot : dayList) {
            Date date2 = sessionSlot.start;
            if (date2 != null && sessionSlot.end != null && DateUtils.DateHelper.isSameDay(date2, new Date())) {
                String str2 = sessionSlot.location;
                Date date3 = sessionSlot.start;
                if (date == null || date3.before(date)) {
                    date = date3;
                    str = str2;
                }
            }
        }
        return str;
    }

    /**
     * Returns "" for an empty or "passed" status; otherwise picks a label from nextStart relative
     * to a weekday boundary built from the school's weekStart plus one, defaulting to 1 when no
     * school info exists.
     */
    public final String getStatusText(Context context) {
        if (status.length() == 0 || "passed".equals(status)) {
            return "";
        }
        Account schoolInfo = CSMApplication.AppUtils.getSchoolInfo(context);
        Integer num = null;
        Integer valueOf = schoolInfo != null ? Integer.valueOf(schoolInfo.weekStart) : null;
        int i = 1;
        if (valueOf != null) {
            Account schoolInfo2 = CSMApplication.AppUtils.getSchoolInfo(context);
            if (schoolInfo2 != null) {
                num = schoolInfo2.weekStart;
            }
            i = 1 + num.intValue();
        }
        Date date = this.nextStart;
        // A nextStart before that boundary counts as starting soon; a null nextStart skips both
        // checks and ends at "upcoming".
        if (date != null && date.before(DateUtils.DateHelper.nextWeekday(i).getTime())) {
            return context.getString(R.string.starting_soon);
        }
        Date date2 = this.nextStart;
        if (date2 != null) {
            Calendar calendar = DateUtils.DateHelper.nextWeekday(i);
            // One week past the same boundary marks the end of "this week".
            calendar.add(Calendar.DATE, 7);
            if (date2.before(calendar.getTime())) {
                return context.getString(R.string.starting_thisweek);
            }
        }
        return context.getString(R.string.upcoming);
    }

    /**
     * TimeZone.getTimeZone gives GMT for an unknown ID, so an unrecognised instance zone is
     * formatted as GMT with its zone name.
     */
    public final String formatTimes(String instanceTZString) {
        TimeZone timeZone = TimeZone.getTimeZone(instanceTZString);
        SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("h:mm a zzz", Locale.getDefault());
        timeOnlyFormat.setTimeZone(timeZone);
        SimpleDateFormat timeWithDateFormat = new SimpleDateFormat("MMM dd, h:mm a zzz", Locale.getDefault());
        timeWithDateFormat.setTimeZone(timeZone);
        DateFormat dayOnlyFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        dayOnlyFormat.setTimeZone(timeZone);
        // Virtual events and events already in the device zone drop the zone suffix and format in
        // the device zone.
        if (this.virtual || timeZone.equals(TimeZone.getDefault())) {
            timeOnlyFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            timeOnlyFormat.setTimeZone(TimeZone.getDefault());
            timeWithDateFormat = new SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault());
            timeWithDateFormat.setTimeZone(TimeZone.getDefault());
            dayOnlyFormat.setTimeZone(TimeZone.getDefault());
        }
        // Only the first ongoing slot is used; the result describes its end, and "" is returned
        // when no slot is ongoing.
        for (Session.SessionSlot sessionSlot : this.dayList) {
            Date date = sessionSlot.start;
            if (date != null) {
                Date end = sessionSlot.end;
                if (end != null && date.before(new Date()) && DateFormatter.isAfterNow(end)) {
                    TimeZone timeZone2 = dayOnlyFormat.getTimeZone();
                    // An end at midnight in the display zone shows as the day alone, for example
                    // "Mar 05"; an end later today shows the time only, any other end shows date
                    // and time.
                    if (DateUtils.DateHelper.isMidnightInZone(end, timeZone2)) {
                        return dayOnlyFormat.format(end);
                    }
                    if (DateUtils.DateHelper.isSameDay(new Date(), end)) {
                        return DateUtils.DateHelper.formatDate(end, timeOnlyFormat);
                    }
                    return DateUtils.DateHelper.formatDate(end, timeWithDateFormat);
                }
            }
        }
        return "";
    }

    /**
     * True when either the attending id or the RSVP id is non-empty.
     */
    public final boolean hasAttendingId() {
        return this.attendingId.length() > 0 || this.rsvpId.length() > 0;
    }

    /**
     * Returns a drawable for registered or waitlisted events and a color resource otherwise.
     * Example: 10 seats left of 50 expected gives 0.2, not above 0.25, so warningText; 20 of 50
     * gives 0.4, so inActiveText.
     */
    public final int getIconRes() {
        if (hasAttendingId()) {
            return this.waitlist ? R.drawable.ic_waitlisted : R.drawable.ic_registered;
        } else if (this.seatsLeft == 0) {
            return R.color.inActiveText;
        } else {
            return ((float) this.seatsLeft / this.studentsExpected > 0.25) ? R.color.inActiveText : R.color.warningText;
        }
    }

    /**
     * With days, true if any slot is ongoing now or is an all-day span whose start and end are
     * both at midnight and which contains today; without days, only a virtual event can be
     * happening, judged strictly between firstDay and lastDay.
     */
    public final boolean isHappeningNow() {
        if (!this.dayList.isEmpty()) {
            for (Session.SessionSlot sessionSlot : this.dayList) {
                Date date = sessionSlot.start;
                if (date != null) {
                    Date date2 = sessionSlot.end;
                    if (date2 != null) {
                        if (date.before(new Date()) && DateFormatter.isAfterNow(date2)) {
                            return true;
                        }
                        Date start = sessionSlot.start;
                        if (DateUtils.DateHelper.isMidnight(start) && DateUtils.DateHelper.isMidnight(date2) && DateUtils.DateHelper.isBetweenDays(start, date2, new Date())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else if (!this.virtual) {
            return false;
        } else {
            Date date3 = this.firstDay;
            if (date3 != null && this.lastDay != null) {
                if (date3.before(new Date())) {
                    Date date4 = this.lastDay;
                    if (date4.after(new Date())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public final boolean isElleZoStudent() {
        // True only for career fairs whose attendee type is 3 or whose subType is "student".
        return "career_fair".equals(this.type) && (this.attendeeType == 3 || "student".equals(this.subType));
    }

    /**
     * Both methods build a fresh EventInfo and return it; neither keeps state between calls.
     */
    public static final class EventParser {
        /**
         * Parses the shape whose days carry dates under event_dates; type is always set to
         * "career_fair" and status is copied from JSON as is.
         */
        public static EventInfo parseEvent(JSONObject jSONObject) {
            JsonWrapper wrap = new JsonWrapper(jSONObject);
            EventInfo eventInfo = new EventInfo(wrap.getString("event_id"), wrap.getString("label"));
            String string = wrap.getString("status");
            eventInfo.status = string;
            eventInfo.type = "career_fair";
            if (wrap.getChild("type").getString("_label").length() > 0) {
                String j = JsonFields.getChildString(wrap, "type", "_label", "html");
                // API level 24 and above use HtmlReader; older devices fall back to
                // LegacyHtmlReader, and both results are turned into plain strings.
                if (Build.VERSION.SDK_INT >= 24) {
                    string = HtmlReader.parse(j).toString();
                } else {
                    string = LegacyHtmlReader.parse(j).toString();
                }
                eventInfo.htmlLabel = string;
            }
            // A non-blank virtual_start marks the event virtual and seeds firstDay and lastDay
            // from the first day, so the days loop below can only widen that range.
            if (StringsKt.trim(wrap.getString("virtual_start")).toString().length() > 0) {
                eventInfo.subType = "virtual";
                eventInfo.virtual = true;
                JsonWrapper child = wrap.getChild("days").getChildAt(0).getChild("event_dates");
                eventInfo.firstDay = child.getDate("dayStart");
                eventInfo.lastDay = child.getDate("dayEnd");
            }
            if (wrap.getChild("attendee_type").getString("_label").length() > 0) {
                // The attendee type id is read only when its label is non-empty; otherwise the
                // default of 1 stays.
                eventInfo.attendeeType = wrap.getChild("attendee_type").getInt("_id", 0);
            }
            if (eventInfo.attendeeType == 3) {
                // Type 3 overrides a "virtual" subType set above with "student", though virtual
                // stays true.
                eventInfo.subType = "student";
            }
            wrap.getChild("disable_days").getBoolean("_label", false);
            eventInfo.employersAttending = wrap.getInt("number_of_employers_attending", 0);
            String string2 = wrap.getString("background_image");
            eventInfo.bannerImage = string2;
            String string3 = wrap.getString("background_image_alignment");
            eventInfo.bannerAlignment = string3;
            // rsvpId is filled only when the rsvp flag is true, leaving "" otherwise so
            // hasAttendingId ignores it.
            if (wrap.getBoolean("rsvp", false)) {
                String string4 = wrap.getString("rsvp_id");
                eventInfo.rsvpId = string4;
            }
            String string5 = wrap.getString("attending_id");
            eventInfo.attendingId = string5;
            JsonWrapper child2 = wrap.getChild("days");
            eventInfo.dayList.clear();
            if (!child2.isEmpty()) {
                N6.a_2 intRangeUntil = N6.e_2.n(0, child2.length());
                ArrayList<JsonWrapper> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRangeUntil, 10));
                Iterator it = intRangeUntil.iterator();
                while (((N6.b_2) it).q) {
                    ChildCollector.addChildAt((x6.v_2) it, child2, arrayList);
                }
                for (JsonWrapper jsonWrapper : arrayList) {
                    Date date2 = jsonWrapper.getChild("event_dates").getDate("dayStart");
                    Date date3 = jsonWrapper.getChild("event_dates").getDate("dayEnd");
                    // The first day seeds firstDay and lastDay when still null, so the min and max
                    // checks below never compare against null for a non-null date.
                    if (eventInfo.firstDay == null) {
                        eventInfo.firstDay = date2;
                    }
                    if (eventInfo.lastDay == null) {
                        eventInfo.lastDay = date3;
                    }
                    // Days whose end has passed, or that lack either date, do not take part in
                    // choosing nextStart.
                    if (!(date3 == null || !DateFormatter.isAfterNow(date3) || date2 == null)) {
                        Date date4 = eventInfo.nextStart;
                        if (date4 == null) {
                            eventInfo.nextStart = date2;
                        } else if (date2.before(date4)) {
                            eventInfo.nextStart = date2;
                        }
                    }
                    if (date2 != null) {
                        Date date5 = eventInfo.firstDay;
                        // Example: days starting Mar 3 then Mar 1 leave firstDay at Mar 3 after
                        // the seed and lower it to Mar 1 here.
                        if (date2.before(date5)) {
                            eventInfo.firstDay = date2;
                        }
                    }
                    if (date3 != null) {
                        Date date6 = eventInfo.lastDay;
                        if (date3.after(date6)) {
                            eventInfo.lastDay = date3;
                        }
                    }
                    eventInfo.dayList.add(new Session.SessionSlot(jsonWrapper.getString("_id"), jsonWrapper.getString("label"), date2, date3, jsonWrapper.getChild("location").getString("location_label"), jsonWrapper.getChild("location").getString("address"), ""));
                }
            }
            return eventInfo;
        }

        /**
         * Parses the shape whose days carry start and end directly; the optional second object
         * maps event types and "student_fair" to HTML labels and may be null, in which case
         * htmlLabel and studentFairHtml stay "".
         */
        public static EventInfo parseEventWithDetails(JSONObject jSONObject, JSONObject jSONObject2) {
            String str;
            String str2;
            JsonWrapper wrap = new JsonWrapper(jSONObject);
            // eventId is the second item only when StringsKt.split of the id gives exactly two items;
            // otherwise it is "".
            EventInfo eventInfo = new EventInfo(StringsKt.split(wrap.getString("id"), new String[]{"::"}, false, 0).size() == 2 ? (String) StringsKt.split(wrap.getString("id"), new String[]{"::"}, false, 0).get(1) : "", wrap.getString("title"));
            "active".equals(wrap.getString("state"));
            String string = wrap.getString("type");
            eventInfo.type = string;
            if (jSONObject2 != null) {
                JsonWrapper wrap2 = new JsonWrapper(jSONObject2);
                // The label is looked up with the event's own type as the key.
                String string2 = wrap2.getString(string);
                if (Build.VERSION.SDK_INT >= 24) {
                    str2 = HtmlReader.parse(string2).toString();
                } else {
                    str2 = LegacyHtmlReader.parse(string2).toString();
                }
                eventInfo.htmlLabel = str2;
                String string3 = wrap2.getString("student_fair");
                if (Build.VERSION.SDK_INT >= 24) {
                    str = HtmlReader.parse(string3).toString();
                } else {
                    str = LegacyHtmlReader.parse(string3).toString();
                }
                eventInfo.studentFairHtml = str;
            }
            String string4 = wrap.getString("sub_type");
            eventInfo.subType = string4;
            // Only the exact subType "virtual" sets the virtual flag.
            if ("virtual".equals(string4)) {
                eventInfo.virtual = true;
            }
            String string5 = wrap.getString("sub_type_value");
            if (Build.VERSION.SDK_INT >= 24) {
                string5 = HtmlReader.parse(string5).toString();
            } else {
                string5 = LegacyHtmlReader.parse(string5).toString();
            }
            eventInfo.subTypeValue = string5;
            wrap.getString("group");
            JsonWrapper child = wrap.getChild("other_data");
            String string6 = child.getString("banner_image_s3_link");
            eventInfo.bannerImage = string6;
            String string7 = child.getString("background_image_alignment");
            eventInfo.bannerAlignment = string7;
            // A non-empty employer logo replaces the banner image and clears its alignment.
            if (wrap.getString("employer_logo").length() > 0) {
                String string8 = wrap.getString("employer_logo");
                eventInfo.bannerImage = string8;
                eventInfo.bannerAlignment = "";
            }
            eventInfo.attendeeType = child.getInt("attendee_type", 1);
            // RSVP counts are read only when RSVP is both used and limited; otherwise
            // studentsExpected stays 1 and seatsLeft stays 0.
            if (child.getBoolean("use_rsvp", false) && child.getBoolean("limit_rsvp", false)) {
                eventInfo.useRsvp = true;
                eventInfo.useWaitlist = child.getBoolean("use_waitlist", false);
                child.getBoolean("rsvp_model", false);
                eventInfo.studentsExpected = child.getInt("students_expected", 0);
                eventInfo.seatsLeft = wrap.getInt("seatsLeft", 0);
            }
            if (child.getBoolean("use_rsvp", false) && child.getString("rsvp_end").length() > 0) {
                // rsvpClosed is set only when RSVP is used and an end time is given, and it
                // reflects the time of parsing.
                eventInfo.rsvpClosed = new Date().after(child.getDate("rsvp_end"));
            }
            // Only info sessions replace the default "Employer" name.
            if ("info_session".equals(eventInfo.type)) {
                String string9 = wrap.getString("employer_name");
                eventInfo.employerName = string9;
                child.getString("employer_id");
            }
            eventInfo.employersAttending = wrap.getInt("employers_attending", 0);
            String string10 = wrap.getString("rsvp");
            eventInfo.rsvpId = string10;
            eventInfo.waitlist = wrap.getBoolean("waitlist", false);
            JsonWrapper child2 = wrap.getChild("days");
            eventInfo.dayList.clear();
            if (!child2.isEmpty()) {
                N6.a_2 intRangeUntil = N6.e_2.n(0, child2.length());
                ArrayList<JsonWrapper> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRangeUntil, 10));
                Iterator it = intRangeUntil.iterator();
                while (((N6.b_2) it).q) {
                    ChildCollector.addChildAt((x6.v_2) it, child2, arrayList);
                }
                for (JsonWrapper jsonWrapper : arrayList) {
                    Date date2 = jsonWrapper.getDate("start");
                    Date date3 = jsonWrapper.getDate("end");
                    // Same seeding and min/max rules as in parseEvent, applied to each day's start
                    // and end.
                    if (eventInfo.firstDay == null) {
                        eventInfo.firstDay = date2;
                    }
                    if (eventInfo.lastDay == null) {
                        eventInfo.lastDay = date3;
                    }
                    if (!(date3 == null || !DateFormatter.isAfterNow(date3) || date2 == null)) {
                        Date date4 = eventInfo.nextStart;
                        if (date4 == null) {
                            eventInfo.nextStart = date2;
                        } else if (date2.before(date4)) {
                            eventInfo.nextStart = date2;
                        }
                    }
                    if (date2 != null) {
                        Date date5 = eventInfo.firstDay;
                        if (date2.before(date5)) {
                            eventInfo.firstDay = date2;
                        }
                    }
                    if (date3 != null) {
                        Date date6 = eventInfo.lastDay;
                        if (date3.after(date6)) {
                            eventInfo.lastDay = date3;
                        }
                    }
                    // Slot ids, labels and locations come from each day's other_data rather than
                    // from the day itself.
                    JsonWrapper child3 = jsonWrapper.getChild("other_data");
                    eventInfo.dayList.add(new Session.SessionSlot(child3.getString("eventDay_id"), child3.getString("label"), date2, date3, child3.getChild("location").getString("location_label"), child3.getChild("location").getString("address"), ""));
                }
            }
            // status is derived here: a lastDay in the past gives "passed", otherwise "upcoming";
            // with no dated days it stays "", which makes getStatusText return "".
            if (eventInfo.lastDay != null) {
                Date date7 = eventInfo.lastDay;
                if (new Date().after(date7)) {
                    eventInfo.status = "passed";
                } else {
                    eventInfo.status = "upcoming";
                }
            } else {
                eventInfo.status = "";
            }
            return eventInfo;
        }
    }
}
