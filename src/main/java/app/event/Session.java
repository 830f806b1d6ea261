/*
 * Models a multi-day or virtual event, turning its JSON into time slots and a short time label.
 * parseJson runs the base Event parse, reads flags and counts, then rebuilds slots. A virtual
 * session gets one slot spanning its virtual dates; otherwise each entry of the day array becomes
 * a slot, the slots are sorted by start, and startTime and endTime are widened to cover them.
 * getTimeLabel, isHappeningNow and isOver all read slots first and fall back to datesText or the
 * virtual dates when it is empty, so parseJson must run before their answers mean anything.
 */
package app.event;

import android.content.Context;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.account.Account;
import app.chat.JsonFields;
import collections.CollectionUtils;
import collections.IntCursor;
import collections.ListSorter;
import app.common.DateFormatter;
import collect.ChildCollector;
import app.common.StringBuilders;
import app.common.ViewInflater;
import app.documents.DocumentStore;
import text.StringFormat;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.listing.Listing;
import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.RangesKt;
import app.text.TextUtils2;
import app.util.Checks;

/**
 * A session event (for example a career fair) made of one or more day slots,
 * or of a single virtual slot.
 *
 * - getTimeLabel builds the time text shown for the session from its slots.
 * - isHappeningNow and isOver read the virtual dates or the slot ranges.
 */
public final class Session extends Event {
    public String joinInfo;
    public Date virtualStart;
    public Date virtualEnd;
    public int attendeeType;
    public boolean isVirtual;
    public boolean disableDays;
    public boolean allowStudentRsvp;
    public boolean acceptsRegistrations;
    /**
     * Starts empty and is refilled by parseJson; every time-related method reads it first.
     */
    public ArrayList<SessionSlot> slots = new ArrayList<>();
    public ArrayList<Listing.Item> entries;
    public int entryCount;
    public String attendingStatus;
    public String datesText;
    public boolean attending;
    public int pendingChatRequests;
    public boolean selteToEnabled;
    public int employerCount;
    public boolean studentEvent;
    public int studentQueueMax;
    /** Resumes the student can share with the fair's employers. */
    public ArrayList<DocumentStore.Document> attendees = new ArrayList<>();
    /** Number of documents the student has, for the document picker. */
    public int queue;

    @Override
    public String getSummary(Context context) {
        Checks.requireParam(context, "context");
        return title;
    }

    @Override
    public void parseJson(JSONObject jsonObject, String tag) {
        Checks.requireParam(jsonObject, "jsonObject");
        // The base parse runs first, so the assignments below take precedence over it.
        super.parseJson(jsonObject, tag);

        JsonWrapper json = new JsonWrapper(jsonObject);
        json.getString("status");
        String label = json.getString("label");
        Checks.requireParam(label, "<set-?>");
        title = label;
        json.getString("nickname");

        String typeLabel = json.getChild("type").getString("_label");
        if (typeLabel.length() > 0) {
            subtitle = JsonFields.extractField(json, "type", "_label", "<set-?>");
        }

        // A session counts as virtual only when both virtual_start and virtual_end are non-blank
        // after trimming; a start alone is not enough.
        int virtStartLen = TextUtils2.trim(json.getString("virtual_start")).toString().length();
        ArrayList<SessionSlot> slotList = slots;
        if (virtStartLen > 0 && TextUtils2.trim(json.getString("virtual_end")).toString().length() > 0) {
            isVirtual = true;
            virtualStart = DateUtils.DateHelper.parseWithFormat(
                    json.getString("virtual_start"), isoFormat);
            startTime = virtualStart;
            virtualEnd = DateUtils.DateHelper.parseWithFormat(
                    json.getString("virtual_end"), isoFormat);
            endTime = virtualEnd;
            // Existing slots are dropped and replaced by one slot with empty id, label and
            // location spanning the virtual range. The slot-based methods then treat a virtual
            // session as a single day.
            slotList.clear();
            Date start = virtualStart;
            Date end = virtualEnd;
            SessionSlot slot = new SessionSlot("", "", start, end, "", "", "");
            slotList.add(slot);
            json.getChild("enable_chat").getBoolean("_id", false);
            studentQueueMax = json.getInt("student_queue_max", 0);
            joinInfo = json.getString("join_info");
        }

        String attendeeLabel = json.getChild("attendee_type").getString("_label");
        if (attendeeLabel.length() > 0) {
            attendeeLabel = json.getChild("attendee_type").getString("_label");
        }
        // attendeeType is overwritten only when attendee_type has an _id; otherwise it keeps its
        // earlier value, which is 0 on a fresh object.
        if (!json.getChild("attendee_type").isNull("_id")) {
            attendeeType = json.getChild("attendee_type").getInt("_id", 0);
        }
        // studentEvent is only ever switched on here, never off. Switching it on needs attendee
        // type 3 plus a non-zero registrationStatus under student_events.
        if (attendeeType == 3 && !json.isNull("student_events")
                && json.getChild("student_events").getInt("registrationStatus", 0) != 0) {
            studentEvent = true;
        }

        disableDays = json.getBoolean("disable_days", false);
        allowStudentRsvp = json.getBoolean("allow_student_rsvp", false);
        acceptsRegistrations = json.getBoolean("accept_regs", false);
        String overview = json.getString("overview");
        Checks.requireParam(overview, "<set-?>");
        description = overview;
        datesText = json.getString("dates");
        attendingStatus = json.getString("attending");
        // attending becomes true when the attending status is non-empty, or below when the first
        // rsvp_data entry carries an rsvp_id.
        attending = attendingStatus.length() > 0;

        String rsvpId = json.getChild("rsvp_data").getChildAt(0).getString("rsvp_id");
        Checks.requireParam(rsvpId, "<set-?>");
        this.rsvpId = rsvpId;
        if (rsvpId.length() > 0) {
            attending = true;
        }
        json.getString("restricted_message");
        pendingChatRequests = json.getInt("pending_chat_requests", 0);
        selteToEnabled = json.getBoolean("enable_selteto", false);

        // stats.employers is read only while the count is still 0, so a non-zero count set earlier
        // survives a later parse.
        if (employerCount == 0) {
            employerCount = json.getChild("stats").getInt("employers", 0);
        }

        // Day slots are built only for sessions with days enabled that are not virtual. The list
        // is cleared first so a repeated parse does not duplicate slots, and an empty day array
        // leaves no slots at all.
        if (!disableDays && !isVirtual) {
            JsonWrapper dayArray = json.getChild("day");
            slotList.clear();
            if (!dayArray.isEmpty()) {
                // Indices 0 up to length-1 select each day object, and the collecting list is
                // sized from that range.
                IntProgression dayRange = RangesKt.until(0, dayArray.length());
                int capacity = CollectionUtils.sizeOrDefault(dayRange);
                ArrayList<JsonWrapper> dayWrappers = new ArrayList<>(capacity);
                Iterator<?> dayIterator = dayRange.iterator();
                // collects the day object at each index of the range
                while (((IntProgressionIterator) dayIterator).hasNext) {
                    ChildCollector.addNext((IntCursor) dayIterator, dayArray, dayWrappers);
                }

                for (JsonWrapper dayWrapper : dayWrappers) {
                    Date dayStart = dayWrapper.getDate("daystart");
                    Date dayEnd = dayWrapper.getDate("dayend");
                    String slotId = dayWrapper.getString("eventday_id");
                    String slotLabel = dayWrapper.getString("label");
                    String location = dayWrapper.getChild("location").getString("location_label");
                    String street = dayWrapper.getChild("location").getChild("address").getString("street");
                    String city = dayWrapper.getChild("location").getChild("address").getString("city");
                    String state = dayWrapper.getChild("location").getChild("address").getChild("state").getString("_label");
                    String zip = dayWrapper.getChild("location").getChild("address").getString("zip");
                    // The address text is the street, a space, the city, a comma and space, the
                    // state, then the zip after a space.
                    String addr = StringBuilders.appendAndBuild(new StringBuilder().append(street).append(" ")
                            .append(city).append(", ").append(state), " ", zip);

                    String dayParkingInfo = dayWrapper.getString("parking_info");
                    SessionSlot daySlot = new SessionSlot(slotId, slotLabel, dayStart, dayEnd, location, addr, dayParkingInfo);

                    // When street, city, state and zip are all empty, the built text trims to a
                    // lone ",", which is cleared so no stray comma is shown.
                    String trimmedAddr = TextUtils2.trim(daySlot.locationAddress).toString();
                    if (Checks.areEqual(trimmedAddr, ",")) {
                        daySlot.locationAddress = "";
                    }

                    int seltetoCount = dayWrapper.getInt("seltetoCount", 0);
                    daySlot.seltetoCount = seltetoCount;

                    slotList.add(daySlot);

                    // startTime ends as the earliest non-null day start and endTime as the latest
                    // non-null day end; for example, days starting at 9:00 and 8:00 leave
                    // startTime at 8:00. A null current value simply takes the day's value.
                    Date currentStart = startTime;
                    if (currentStart == null) {
                        startTime = dayStart;
                    } else if (!Checks.areEqual(dayStart, currentStart)
                            && dayStart != null && dayStart.before(startTime)) {
                        startTime = dayStart;
                    }

                    Date currentEnd = endTime;
                    if (currentEnd == null) {
                        endTime = dayEnd;
                    } else if (!Checks.areEqual(dayEnd, currentEnd)
                            && dayEnd != null && dayEnd.after(endTime)) {
                        endTime = dayEnd;
                    }
                }

                // Sorting by start puts the earliest slot first, which getTimeLabel relies on when
                // it reads index 0.
                if (slotList.size() > 1) {
                    ListSorter.sortWith(slotList, new SessionStartComparator<>());
                }
            }
        }
    }

    /**
     * Checks cases in order: no slots gives datesText, and a first slot missing its start or end
     * gives "". A running session gives the "until" text, and a finished one gives the date of its
     * earliest start. A slot starting today gives the "today at" text, an all-day start gives the
     * date only, and anything else gives the date followed by the time.
     */
    public String getTimeLabel(Context ctx) {
        ArrayList<SessionSlot> slotArrayList = slots;
        if (slotArrayList.isEmpty()) {
            return datesText;
        }
        // The device zone is used unless the school account supplies a zone id and the session is
        // not virtual; virtual sessions always show device time.
        TimeZone eventTz = TimeZone.getDefault();
        Checks.requireValue(eventTz, "getDefault(...)");
        Context appContext = CSMApplication.appContext;
        Account schoolUser = CSMApplication.AppUtils.getSchoolInfo(ctx);
        String zoneId;
        if (schoolUser != null) {
            zoneId = schoolUser.timeZoneId;
        } else {
            zoneId = null;
        }

        if (zoneId != null && !isVirtual) {
            eventTz = TimeZone.getTimeZone(zoneId);
        }

        // After the sort this is the earliest slot; the second pass below may still move
        // slotStart.
        Date slotStart = slotArrayList.get(0).start;
        Date endDate = slotArrayList.get(0).end;
        if (slotStart != null && endDate != null) {
            // The 24-hour pattern "H:mm" becomes "h:mm a" for English, and the zone name is
            // appended when the event zone differs from the device zone. For example, an English
            // user whose school is in another zone gets "h:mm a zzz".
            DateFormat firstFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
            if (ViewInflater.isLanguage("en")) {
                firstFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            }
            if (!Checks.areEqual(eventTz, TimeZone.getDefault())) {
                firstFormat = new SimpleDateFormat("H:mm zzz", Locale.getDefault());
                if (ViewInflater.isLanguage("en")) {
                    firstFormat = new SimpleDateFormat("h:mm a zzz", Locale.getDefault());
                }
            }
            firstFormat.setTimeZone(eventTz);

            // While the session runs, the label reads "until" the end of the slot in progress. Its
            // date is added when that end does not fall today; startTime and endTime must be
            // non-null here.
            if (isHappeningNow()) {
                // Starting at -1 makes this count the slots still to end beyond the current one,
                // so three slots that all end in the future give 2.
                int moreDays = -1;
                Date currentEnd = null;
                // currentEnd becomes the earliest end among slots that are running now, or among
                // all-day slots covering today; it then replaces the first slot's end in the
                // label.
                for (SessionSlot slot : slotArrayList) {
                    if (slot.start != null) {
                        Date slotEnd = slot.end;
                        if (slotEnd != null) {
                            if (DateFormatter.isInFuture(slotEnd)) {
                                moreDays++;
                            }
                            Date now = new Date();
                            Date start = slot.start;
                            if (start.before(now) && DateFormatter.isInFuture(slotEnd)) {
                                if (currentEnd == null || slotEnd.before(currentEnd)) {
                                    currentEnd = slotEnd;
                                }
                                // A slot already found running skips the all-day check below.
                                continue;
                            }
                            if (DateUtils.DateHelper.isMidnight(start) && DateUtils.DateHelper.isMidnight(slotEnd)
                                    && DateUtils.DateHelper.containsDay(start, slotEnd, new Date())
                                    && (currentEnd == null || slotEnd.before(currentEnd))) {
                                currentEnd = slotEnd;
                            }
                        }
                    }
                }

                if (currentEnd != null) {
                    endDate = currentEnd;
                }
                Date startTimeDate = this.startTime;
                Checks.requireNotNull(startTimeDate);
                Date endTimeDate = this.endTime;
                Checks.requireNotNull(endTimeDate);
                String timeLabel;
                // The same-day test uses the event zone, so the plain "until" text appears only
                // when the end falls on today's date in that zone.
                if (DateUtils.DateHelper.isSameDayInZone(eventTz, endDate, new Date())) {
                    String label = ctx.getString(R.string.label_until_time);
                    Checks.requireValue(label, "getString(...)");
                    timeLabel = String.format(label, Arrays.copyOf(new Object[]{firstFormat.format(endDate)}, 1));
                } else {
                    String label = ctx.getString(R.string.label_until_time_tomorrow);
                    Checks.requireValue(label, "getString(...)");
                    String endTimeText = firstFormat.format(endDate);
                    Date endDay = endDate;
                    Checks.requireNotNull(endDay);
                    // This format takes two values: the end time and the text formatDate returns
                    // for the end date with its flag set to false.
                    timeLabel = String.format(label, Arrays.copyOf(new Object[]{endTimeText, formatDate(ctx, eventTz, endDay, false)}, 2));
                }

                // The suffix appears only for sourceTag "career_fair" with at least one further
                // slot; 1 uses the singular label and larger counts the plural, as in " +2
                // <fairs>".
                if (moreDays > 0 && this.sourceTag.equals("career_fair")) {
                    String moreDaysSuffix;
                    if (moreDays == 1) {
                        moreDaysSuffix = " +" + moreDays + " " + ctx.getString(R.string.label_fair);
                    } else {
                        moreDaysSuffix = " +" + moreDays + " " + ctx.getString(R.string.label_fairs);
                    }
                    return ViewInflater.appendSuffix(timeLabel, moreDaysSuffix);
                }
                return timeLabel;
            }

            // This second pass serves sessions that are not running. It finds the earliest start
            // of any slot, the earliest start dated today, and the earliest start among slots not
            // yet ended, and it counts the remaining slots as above.
            Iterator<SessionSlot> slotIter = slotArrayList.iterator();
            Date todayDate = null;
            Date nextStart = null;
            boolean foundToday = false;
            int moreDays = -1;
            while (slotIter.hasNext()) {
                SessionSlot slot = slotIter.next();
                if (slot.start != null) {
                    Date slotEnd = slot.end;
                    if (slotEnd != null) {
                        if (DateFormatter.isInFuture(slotEnd)) {
                            moreDays++;
                        }
                        Date now = new Date();
                        Date start = slot.start;
                        if (DateUtils.DateHelper.isSameDay(start, now)) {
                            if (todayDate == null || start.before(todayDate)) {
                                todayDate = start;
                            }
                            foundToday = true;
                        }
                        if (start.before(slotStart)) {
                            slotStart = start;
                        }
                        if (DateFormatter.isInFuture(slotEnd) && (nextStart == null || start.before(nextStart))) {
                            nextStart = start;
                        }
                    }
                }
            }

            // A finished session shows only the date of its earliest slot start.
            if (isOver()) {
                Checks.requireNotNull(slotStart);
                return formatDate(ctx, eventTz, slotStart, false);
            }
            // Otherwise the label points at the next slot that has not yet ended.
            if (nextStart != null) {
                slotStart = nextStart;
            }
            // A slot starting today takes priority over the next-slot date and gets the same
            // multi-day suffix as the running case.
            if (foundToday) {
                String todayLabel = ctx.getString(R.string.label_today_at_time);
                Checks.requireNotNull(todayDate);
                String timeLabel = StringFormat.joinParts("", todayLabel, " ", firstFormat.format(todayDate));
                if (moreDays > 0 && Checks.areEqual(this.sourceTag, "career_fair")) {
                    String moreDaysSuffix;
                    if (moreDays == 1) {
                        moreDaysSuffix = " +" + moreDays + " " + ctx.getString(R.string.label_fair);
                    } else {
                        moreDaysSuffix = " +" + moreDays + " " + ctx.getString(R.string.label_fairs);
                    }
                    return ViewInflater.appendSuffix(timeLabel, moreDaysSuffix);
                }
                return timeLabel;
            }

            Checks.requireNotNull(slotStart);
            // A start at midnight in the event zone is treated as all-day and shown as a date
            // only; otherwise the time is appended to formatDate's output called with true.
            if (DateUtils.DateHelper.isMidnightInZone(slotStart, eventTz)) {
                return formatDate(ctx, eventTz, slotStart, false);
            }
            return ViewInflater.appendSuffix(formatDate(ctx, eventTz, slotStart, true), firstFormat.format(slotStart));
        }
        // Reached only when the first slot lacks a start or an end.
        return "";
    }

    /**
     * With slots, returns true if any slot has started and not yet ended, or starts and ends at
     * midnight with a range containing today; slots missing a date are skipped. Because parseJson
     * gives virtual sessions a slot, the virtual-date test below runs only when slots is empty,
     * and it needs both dates with now strictly between them.
     */
    public boolean isHappeningNow() {
        ArrayList<SessionSlot> list = slots;
        if (!list.isEmpty()) {
            for (SessionSlot slot : list) {
                Date slotStart = slot.start;
                if (slotStart != null) {
                    Date slotEnd = slot.end;
                    if (slotEnd != null) {
                        if (slotStart.before(new Date()) && DateFormatter.isInFuture(slotEnd)) {
                            return true;
                        }

                        Date start = slot.start;
                        if (DateUtils.DateHelper.isMidnight(start) && DateUtils.DateHelper.isMidnight(slotEnd)
                                && DateUtils.DateHelper.containsDay(start, slotEnd, new Date())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        Date start = this.virtualStart;
        if (start == null || this.virtualEnd == null || !start.before(new Date())) {
            return false;
        }
        Date end = this.virtualEnd;
        Checks.requireNotNull(end);
        if (!end.after(new Date())) {
            return false;
        }
        return true;
    }

    /**
     * With slots, a slot ending in the future, or ending at midnight today, means not over;
     * otherwise the result is true, even when every end is null. With no slots, the session is
     * over when virtualEnd is missing or not in the future.
     */
    public boolean isOver() {
        ArrayList<SessionSlot> list = slots;
        if (!list.isEmpty()) {
            for (SessionSlot slot : list) {
                Date slotEnd = slot.end;
                if (slotEnd != null) {
                    if (DateFormatter.isInFuture(slotEnd)) {
                        return false;
                    }
                    Date end = slot.end;
                    if (DateUtils.DateHelper.isMidnight(end) && DateUtils.DateHelper.isSameDay(end, new Date())) {
                        return false;
                    }
                }
            }
            return true;
        }
        Date end = virtualEnd;
        return end == null || !DateFormatter.isInFuture(end);
    }

    public Session(String type) {
        super(type);
    }

    /**
     * Every text field starts as "", sortOrder starts at 0, and updatedAt starts as null.
     */
    public static final class SessionLocation {
        public String label;
        public String locationName;
        public String country;
        public String region;
        public String postalCode;
        public String city;
        public String street;
        public String phone;
        public String website;
        public String email;
        public String notes;
        public String url;
        public String parkingInfo;
        public String mapId;
        public int sortOrder;
        public Date updatedAt;

        public SessionLocation() {
            this.label = "";
            this.locationName = "";
            this.country = "";
            this.region = "";
            this.postalCode = "";
            this.city = "";
            this.street = "";
            this.phone = "";
            this.website = "";
            this.email = "";
            this.notes = "";
            this.url = "";
            this.parkingInfo = "";
            this.mapId = "";
        }

        /**
         * Street S with city C gives "S, C"; with only one of them present, that one alone is
         * returned; with neither, "" is returned.
         */
        public String getShortAddress() {
            if (this.street.length() == 0 && this.city.length() == 0) {
                return "";
            } else if (this.street.length() == 0) {
                return String.valueOf(this.city);
            } else if (this.city.length() == 0) {
                return String.valueOf(this.street);
            } else {
                String cityText = this.city;
                return DateFormatter.join(this.street, ", ", cityText);
            }
        }
    }

    /**
     * Text arguments must be non-null, while start and end may be null, and the time methods skip
     * such slots. locationAddress stays non-final so parseJson can blank a lone comma, and booths
     * starts empty.
     */
    public static final class SessionSlot {
        public final String slotId;
        public final String label;
        public final Date start;
        public final Date end;
        public final String location;
        public String locationAddress;
        public final String parkingInfo;
        public final ArrayList<SelteTo> booths;
        public boolean highlighted;
        public int seltetoCount;

        public SessionSlot(String id, String label, Date start, Date end,
                           String location, String locationAddress, String parkingInfo) {
            Checks.requireParam(id, "id");
            Checks.requireParam(label, "label");
            Checks.requireParam(location, "location");
            Checks.requireParam(locationAddress, "locationAddr");
            Checks.requireParam(parkingInfo, "parkingInfo");
            this.slotId = id;
            this.label = label;
            this.start = start;
            this.end = end;
            this.location = location;
            this.locationAddress = locationAddress;
            this.parkingInfo = parkingInfo;
            this.booths = new ArrayList<SelteTo>();
        }

        /**
         * Uses "MMM d" in the device locale. It returns one date when the end is missing or falls
         * on the same day, otherwise "start - end", and "" when there is no start.
         */
        public String getDateRangeText() {
            Date startDate = this.start;
            if (startDate != null) {
                DateFormat format = new SimpleDateFormat("MMM d", Locale.getDefault());
                Date endDate = this.end;
                if (endDate == null || DateUtils.DateHelper.isSameDay(startDate, endDate)) {
                    String startText = format.format(startDate);
                    Checks.requireValue(startText, "format(...)");
                    return startText;
                } else {
                    return DateFormatter.join(format.format(startDate), " - ", format.format(endDate));
                }
            } else {
                return "";
            }
        }
    }
}
