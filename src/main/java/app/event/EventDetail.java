/*
 * Holds the editable detail of one employer at an event: text fields, lists of time slots,
 * contacts, custom fields and string tags, plus the JSON the detail came from. The constructor
 * sets every text field not passed in to "" and creates every list empty, so callers can test
 * length instead of null; only employerId and eventId are fixed. joinSelectedLabels and
 * getDateText build display text from this state. getRawJson expects rawJson to have been assigned
 * first.
 */
package app.event;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import collections.ListFactory;
import text.StringFormat;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.util.StringConcat;
import app.util.Checks;

/**
 * Detail record of an employer at an event.
 */
public final class EventDetail {
    public final String employerId;
    public String title;
    public final String eventId;
    public String subtitle;
    public String location;
    public String address;
    public String startDate;
    public String endDate;
    public String startText;
    public int sessionCount;
    public final ArrayList<EventTime> timeSlots;
    public int maxItems;
    public boolean isFull;
    public boolean allowsRsvp;
    public final ArrayList<String> categories;
    public final ArrayList<String> majors;
    public final ArrayList<String> positionTypes;
    public final ArrayList<String> selectedLabels;
    public int capacity;
    public String website;
    public String description;
    public boolean visible;
    public String logoUrl;
    public final ArrayList<Contact> contacts;
    public String contactInfo;
    public String registrationUrl;
    public String deadline;
    public final ArrayList<CustomField> customFields;
    public JsonWrapper rawJson;

    /**
     * eventId is checked for null but employerId is not, so employerId may hold null.
     */
    public EventDetail(String employerId, String eventId) {
        Checks.requireParam(eventId, "eventId");
        this.employerId = employerId;
        this.eventId = eventId;
        this.title = "";
        this.subtitle = "";
        this.location = "";
        this.address = "";
        this.startDate = "";
        this.endDate = "";
        this.startText = "";
        this.timeSlots = new ArrayList<EventTime>();
        // maxItems starts at 5 and visible starts at true; every other number and flag keeps
        // Java's default of 0 or false.
        this.maxItems = 5;
        this.categories = new ArrayList<String>();
        this.majors = new ArrayList<String>();
        this.positionTypes = new ArrayList<String>();
        this.selectedLabels = new ArrayList<String>();
        this.description = "";
        this.website = "";
        this.logoUrl = "";
        this.contactInfo = "";
        this.visible = true;
        this.contacts = new ArrayList<Contact>();
        this.registrationUrl = "";
        this.deadline = "";
        this.customFields = new ArrayList<CustomField>();
    }

    /**
     * The first label is appended to the empty result and each later label follows a ", "
     * separator. For example, ["Math", "Physics"] yields "Math, Physics", and an empty list yields
     * "".
     */
    public String joinSelectedLabels() {
        ArrayList<String> str = this.selectedLabels;
        Checks.requireParam(str, "arrayList");
        String str2 = "";
        for (String s : str) {
            if (str2.length() == 0) {
                str2 = StringConcat.concat(str2, s);
            } else {
                str2 = StringFormat.joinWith(str2, ", ", s);
            }
        }
        return str2;
    }

    /**
     * Returns the stored wrapper, or reports it through Checks.throwUninitialized when rawJson was
     * never assigned.
     */
    public JsonWrapper getRawJson() {
        JsonWrapper rawJsonValue = this.rawJson;
        if (rawJsonValue == null) {
            Checks.throwUninitialized("rawJsonHelper");
            throw null;
        }
        return rawJsonValue;
    }

    /**
     * Picks one of three texts. With sessionCount 0 it returns the "within three days" string.
     * When endDate equals startDate it fills the simple-date format with one value derived from
     * endDate. Otherwise it fills the same format with "start - end", built from the values
     * derived from both dates.
     */
    public String getDateText(EmployerDetailActivity context) {
        Checks.requireParam(context, "context");
        if (this.sessionCount == 0) {
            String str = context.getString(R.string.label_within_three_days);
            Checks.requireValue(str, "getString(...)");
            return str;
        } else if (Checks.areEqual(this.endDate, this.startDate)) {
            String str2 = context.getString(R.string.label_simple_date);
            Checks.requireValue(str2, "getString(...)");
            int square = DateUtils.DateHelper.roundToNearestFive(this.endDate);
            return String.format(str2, Arrays.copyOf(new Object[]{square}, 1));
        } else {
            String month = context.getString(R.string.label_simple_date);
            Checks.requireValue(month, "getString(...)");
            String fullDate = (DateUtils.DateHelper.roundToNearestFive(this.startDate) + " - " + DateUtils.DateHelper.roundToNearestFive(this.endDate));
            return String.format(month, Arrays.copyOf(new Object[]{fullDate}, 1));
        }
    }

    /**
     * The constructor checks both id and name but keeps only name; the other text fields start as
     * "".
     */
    public static final class Contact {
        public final String name;
        public String title;
        public String phone;
        public String email;

        public Contact(String id, String name) {
            Checks.requireParam(id, "id");
            Checks.requireParam(name, "name");
            this.name = name;
            this.title = "";
            this.phone = "";
            this.email = "";
        }
    }

    /**
     * A named extra field whose type starts as "text" and whose value stays null until assigned.
     */
    public static final class CustomField {
        /**
         * A static, mutable list of nine keys, built once when the class loads and shared by all
         * instances.
         */
        public static final ArrayList<String> reservedKeys;
        public final String label;
        public Object value;
        public String type;

        public CustomField(String fieldKey, String label) {
            Checks.requireParam(fieldKey, "fieldKey");
            Checks.requireParam(label, "label");
            this.label = label;
            this.type = "text";
        }

        static {
            reservedKeys = new ArrayList<>(ListFactory.listOf("name", "industry", "website", "event_logo", "overview", "majors", "degree_level", "position_types", "rep_info"));
        }

    }

    /**
     * One time slot. id and label must be non-null, while start and end are stored unchecked and
     * may be null. The other text fields start as "" and the counts start at 0.
     */
    public static final class EventTime {
        public final String id;
        public final String label;
        public final Date start;
        public final Date end;
        public String location;
        public String notes;
        public String room;
        public String url;
        public int registered;
        public int maxCount;

        public EventTime(String id, String label, Date start, Date end) {
            Checks.requireParam(id, "id");
            Checks.requireParam(label, "label");
            this.id = id;
            this.label = label;
            this.start = start;
            this.end = end;
            this.location = "";
            this.notes = "";
            this.room = "";
            this.url = "";
        }
    }

}
