/*
 * Parses an event's detail JSON response into a new EventDetail and hands it to the ApiCallback's
 * onSuccess. d fills the detail in one fixed pass: top-level text fields, then time slots from day
 * (a single object or an array), chat status, representatives, and several label lists, clearing
 * each list before filling it. The booth_info node supplies per-slot booth fields, keyed by each
 * day's id, so it is read once and shared by both day branches. The two ids given to the
 * constructor go straight into the EventDetail constructor.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.ApiCallback;
import collect.ChildCollector;
import app.json.JsonWrapper;
import app.chat.JsonFields;

public final class EventDetailsCallback implements Q0.p_2.b_2 {
    /**
     * Passed unchanged to the EventDetail constructor for each response this callback parses.
     */
    public final String primaryId;
    public final String secondaryId;
    public final ApiCallback listener;

    public EventDetailsCallback(ApiCallback apiCallback, String primaryId, String secondaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.listener = apiCallback;
    }

    @Override
    public final void d(Object response) {
        JSONObject json = (JSONObject) response;
        EventDetail detail = new EventDetail(this.primaryId, secondaryId);
        Objects.requireNonNull(json);
        // The raw JSON is stored first because every later read in this method goes through
        // detail.getRawJson().
        detail.rawJson = new JsonWrapper(json);
        detail.title = detail.getRawJson().getString("name");
        detail.subtitle = detail.getRawJson().getString("website");
        // If the event's own overview is empty, the employer profile overview is used instead. For
        // example, overview "" and employer.employer_profile.overview "Hiring interns" leave
        // address as "Hiring interns".
        if ((detail.address = detail.getRawJson().getString("overview")).length() == 0) {
            detail.address = detail.getRawJson().getChild("employer").getChild("employer_profile").getString("overview");
        }
        ArrayList<EventDetail.EventTime> timeSlots = detail.timeSlots;
        timeSlots.clear();
        // booth_info is keyed by eventday_id. Each slot reads its booth map id, tag title, image
        // title and x/y coordinates from the child named by its own day id.
        JsonWrapper boothInfo = detail.getRawJson().getChild("booth_info");
        // day may be a single JSON object or an array of day objects; any other value leaves
        // timeSlots empty.
        if (detail.getRawJson().getValue("day") instanceof JSONObject) {
            JsonWrapper day = detail.getRawJson().getChild("day");
            // Days whose hide_from_students _id is true get no slot. A missing flag reads as
            // false, so that day is shown.
            if (!day.getChild("hide_from_students").getBoolean("_id", false)) {
                String dayId;
                EventDetail.EventTime eventTime = new EventDetail.EventTime(dayId = day.getString("eventday_id"), day.getString("_label"), day.getDate("daystart"), day.getDate("dayend"));
                // the day type is compared but the result is not used
                Objects.equals(day.getChild("day_type").getString("_id"), "1");
                String dayLocation = day.getChild("location").getString("_label");
                // The day's location label is stored in the slot's url field, while the location
                // field below receives the booth img_map_id.
                eventTime.url = dayLocation;
                eventTime.location = JsonFields.childString(boothInfo, dayId, "img_map_id", "<set-?>");
                eventTime.notes = JsonFields.childString(boothInfo, dayId, "employer_tag_title", "<set-?>");
                eventTime.room = JsonFields.childString(boothInfo, dayId, "image_title", "<set-?>");
                // Coordinate x becomes maxCount and y becomes registered, each 0 when absent.
                eventTime.maxCount = boothInfo.getChild(dayId).getChild("coordinates").getInt("x", 0);
                eventTime.registered = boothInfo.getChild(dayId).getChild("coordinates").getInt("y", 0);
                timeSlots.add(eventTime);
            }
        } else if (detail.getRawJson().getValue("day") instanceof JSONArray) {
            JsonWrapper days = detail.getRawJson().getChild("day");
            // The loop below fills dayList with one JsonWrapper per array entry. The for-loop then
            // filters and maps each entry exactly as the single-object branch does.
            N6.a_2 dayRange = N6.e_2.n(0, days.length());
            ArrayList dayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
            Iterator dayIterator = dayRange.iterator();
            while (((N6.b_2) dayIterator).q) {
                ChildCollector.addChildAt((x6.v_2) dayIterator, days, dayList);
            }
            for (JsonWrapper day : (ArrayList<JsonWrapper>) dayList) {
                if (!day.getChild("hide_from_students").getBoolean("_id", false)) {
                    String dayId;
                    EventDetail.EventTime eventTime = new EventDetail.EventTime(dayId = day.getString("eventday_id"), day.getString("_label"), day.getDate("daystart"),
                            day.getDate("dayend"));
                    // the day type is compared but the result is not used
                    Objects.equals(day.getChild("day_type").getString("_id"), "1");
                    String dayLocation = day.getChild("location").getString("_label");
                    eventTime.url = dayLocation;
                    eventTime.location = JsonFields.childString(boothInfo, dayId, "img_map_id", "<set-?>");
                    eventTime.notes = JsonFields.childString(boothInfo, dayId, "employer_tag_title", "<set-?>");
                    eventTime.room = JsonFields.childString(boothInfo, dayId, "image_title", "<set-?>");
                    eventTime.maxCount = boothInfo.getChild(dayId).getChild("coordinates").getInt("x", 0);
                    eventTime.registered = boothInfo.getChild(dayId).getChild("coordinates").getInt("y", 0);
                    timeSlots.add(eventTime);
                }
            }
        }
        detail.logoUrl = detail.getRawJson().getString("group_chat_schedule");
        detail.contactInfo = detail.getRawJson().getString("group_chat_info");
        // RSVP is allowed only when video_vcf is true and event_status is exactly "ongoing". For
        // example, video_vcf true with status "ended" gives false.
        detail.allowsRsvp = detail.getRawJson().getBoolean("video_vcf", false) && Objects.equals(detail.getRawJson().getString("event_status"), "ongoing");
        // Chat fields are set only when chat_data is present and not null; otherwise they keep
        // their initial values.
        if (!detail.getRawJson().isNull("chat_data")) {
            JsonWrapper chatData = detail.getRawJson().getChild("chat_data");
            detail.registrationUrl = chatData.getString("chat_request_id");
            detail.deadline = chatData.getString("chat_id");
            detail.startText = chatData.getString("chat_status");
            detail.sessionCount = chatData.getInt("available_reps_count", 0);
            // The min and max strings of the estimated wait range go into startDate and endDate.
            detail.startDate = chatData.getChild("estimated_wait_time").getString("min");
            detail.endDate = chatData.getChild("estimated_wait_time").getString("max");
        }
        detail.contacts.clear();
        if (!detail.getRawJson().isNull("rep_info")) {
            JsonWrapper reps = detail.getRawJson().getChild("rep_info");
            N6.a_2 repRange = N6.e_2.n(0, reps.length());
            ArrayList repList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(repRange, 10));
            Iterator repIterator = repRange.iterator();
            while (((N6.b_2) repIterator).q) {
                ChildCollector.addChildAt((x6.v_2) repIterator, reps, repList);
            }
            for (JsonWrapper rep : (ArrayList<JsonWrapper>) repList) {
                // Representatives with an empty rep_id are dropped.
                if (rep.getString("rep_id").length() > 0) {
                    EventDetail.Contact contact = new EventDetail.Contact(rep.getString("rep_id"), rep.getString("name"));
                    String division = rep.getString("division");
                    contact.email = division;
                    // An empty rep division falls back to the event-level division. For example,
                    // rep division "" with event division "Sales" gives contact.email "Sales".
                    if (division.length() == 0) {
                        String eventDivision = detail.getRawJson().getString("division");
                        contact.email = eventDivision;
                    }
                    String title = rep.getString("title");
                    contact.title = title;
                    // contact.phone receives the _id of the rep's small contact image.
                    String imageId = rep.getChild("contact").getChild("image_small").getString("_id");
                    contact.phone = imageId;
                    rep.getString("email");
                    rep.getString("phone");
                    detail.contacts.add(contact);
                }
            }
        }
        detail.selectedLabels.clear();
        // Non-empty industry labels go to selectedLabels, in array order.
        if (!detail.getRawJson().isNull("industry")) {
            JsonWrapper industries = detail.getRawJson().getChild("industry");
            N6.a_2 industryRange = N6.e_2.n(0, industries.length());
            ArrayList industryList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(industryRange, 10));
            Iterator industryIterator = industryRange.iterator();
            while (((N6.b_2) industryIterator).q) {
                ChildCollector.addChildAt((x6.v_2) industryIterator, industries, industryList);
            }
            for (JsonWrapper industry : (ArrayList<JsonWrapper>) industryList) {
                if (industry.getString("_label").length() > 0) {
                    detail.selectedLabels.add(industry.getString("_label"));
                }
            }
        }
        ArrayList<String> categories = detail.categories;
        categories.clear();
        // position_types, degree_level and majors are walked the same way. The non-empty _label
        // values of their children go into categories, positionTypes and majors respectively.
        if (!detail.getRawJson().isNull("position_types")) {
            JsonWrapper positionTypes = detail.getRawJson().getChild("position_types");
            N6.a_2 positionRange = new N6.c_2(0, positionTypes.length() - 1, 1);
            ArrayList positionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionRange, 10));
            Iterator positionIterator = positionRange.iterator();
            while (((N6.b_2) positionIterator).q) {
                ChildCollector.addChildAt((x6.v_2) positionIterator, positionTypes, positionList);
            }
            for (JsonWrapper positionType : (ArrayList<JsonWrapper>) positionList) {
                if (positionType.getString("_label").length() > 0) {
                    categories.add(positionType.getString("_label"));
                }
            }
        }
        // This reads _label directly on the position_types node itself, not on a child, and
        // appends it when non-empty. As a result, categories can gain one entry beyond the child
        // labels.
        if (detail.getRawJson().getChild("position_types").getString("_label").length() > 0) {
            categories.add(detail.getRawJson().getChild("position_types").getString("_label"));
        }
        detail.positionTypes.clear();
        if (!detail.getRawJson().isNull("degree_level")) {
            JsonWrapper degreeLevels = detail.getRawJson().getChild("degree_level");
            N6.a_2 degreeRange = new N6.c_2(0, degreeLevels.length() - 1, 1);
            ArrayList degreeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(degreeRange, 10));
            Iterator degreeIterator = degreeRange.iterator();
            while (((N6.b_2) degreeIterator).q) {
                ChildCollector.addChildAt((x6.v_2) degreeIterator, degreeLevels, degreeList);
            }
            for (JsonWrapper degreeLevel : (ArrayList<JsonWrapper>) degreeList) {
                if (degreeLevel.getString("_label").length() > 0) {
                    detail.positionTypes.add(degreeLevel.getString("_label"));
                }
            }
        }
        detail.majors.clear();
        if (!detail.getRawJson().isNull("majors")) {
            JsonWrapper majors = detail.getRawJson().getChild("majors");
            N6.a_2 majorRange = new N6.c_2(0, majors.length() - 1, 1);
            ArrayList majorList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(majorRange, 10));
            Iterator majorIterator = majorRange.iterator();
            while (((N6.b_2) majorIterator).q) {
                ChildCollector.addChildAt((x6.v_2) majorIterator, majors, majorList);
            }
            for (JsonWrapper major : (ArrayList<JsonWrapper>) majorList) {
                if (major.getString("_label").length() > 0) {
                    detail.majors.add(major.getString("_label"));
                }
            }
        }
        if (!detail.getRawJson().isNull("attendee_data")) {
            // Only the first attendee_data entry is read. topten equal to "1" marks the detail
            // full, any other value clears it, and that entry's id becomes website.
            JsonWrapper attendee = detail.getRawJson().getChild("attendee_data").getChildAt(0);
            if (Objects.equals(attendee.getString("topten"), "1")) {
                detail.isFull = true;
            } else {
                detail.isFull = false;
            }
            detail.website = attendee.getString("id");
        }
        detail.description = detail.getRawJson().getChild("employer").getString("_id");
        // individual_chat_time defaults to 5 when absent.
        detail.maxItems = detail.getRawJson().getInt("individual_chat_time", 5);
        if (detail.getRawJson().getString("logo") != null) {
            detail.location = detail.getRawJson().getString("logo");
        }
        // The listener is called once, after every field above has been filled.
        listener.onSuccess(detail);
    }
}
