// Part of the stand-in server: the events list, workshops and information sessions, their time slots and RSVPs.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * For the account of the Bearer token:
 * <ul>
 * <li>GET unified-events (page, perPage; keywords, attending=1, when=today|this_week|this_month|
 * next_month|past, career_fair::type, workshop::csm_workshop_type and info_session::type as
 * comma lists of option ids, and GROUP::FIELD for a workshop or information-session field):
 * {"models", "metadata" (the type labels and the "when" labels), "total"}. The school's fairs
 * ("career_fairs"), workshops and information sessions, by their next start; past ones (when=past)
 * latest first; without "when" only those not yet ended.</li>
 * <li>GET unified-events/filter-structure: the type options and the other picklist and text fields
 * of each kind.</li>
 * <li>GET workshop/ID and presentations/ID (metadata: maxSeats, seatsLeft, rsvpId, timeslot,
 * isWaitListed), workshop/ID/slot and presentations/ID/slot ({"slots": every slot,
 * "available_slots": the slots with room}, id: label), workshops/form-structure and
 * presentations/form-structure.</li>
 * <li>POST workshop/ID/rsvp and presentations/ID/rsvp {waitlist, time_slot}: {"rsvp_id",
 * "time_slot_info"}. A full slot (or event) puts the account on its waitlist where the event keeps
 * one (else 400 EVENT_FULL); an RSVP whose time overlaps another of the account's (not waitlisted)
 * RSVPs answers 409 CONFLICT with "conflicts" [{type, id, title}], unless ?override_conflicts=1.</li>
 * <li>DELETE workshop-rsvp?object=ID&amp;class=workshop and presentation-rsvp?object=ID&amp;class=presentation.</li>
 * </ul>
 * State: "workshops" and "info_sessions" (per school: id, title or topic, employer, type {_id,
 * _label}, audience / industry, description, start, end, location {label, extra, street, city,
 * state, zip}, capacity (0: no limit), use_waitlist, time_slots [{id, start, end, capacity}],
 * signup_start, signup_end, attachments [{file_id, title, user_file_name, size}], virtual) and per
 * account "event_rsvps" (class workshop|presentation, event, rsvp_id, time_slot, waitlist).
 * GET /api/v3/image/ID serves the pictures in "event_images" (school, id, name, data in base64).
 */
final class EventRoutes {
    private static final String API = "/api/v2/";
    static final Kind WORKSHOP = new Kind("workshop", "workshops", "workshop", "csm_workshop_type", "audience", "Audience");
    static final Kind PRESENTATION = new Kind("presentation", "info_sessions", "info_session", "type", "industry", "Industry");

    /** A kind of event that takes RSVPs here: its class, its state array, its list type and its fields. */
    record Kind(String cls, String array, String type, String typeField, String field, String fieldName) {
    }

    private EventRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "unified-events", EventRoutes::list);
        router.add("GET", API + "unified-events/filter-structure", EventRoutes::filterStructure);
        router.add("GET", API + "workshops/form-structure", request -> formStructure(request, WORKSHOP));
        router.add("GET", API + "presentations/form-structure", request -> formStructure(request, PRESENTATION));
        router.add("GET", API + "workshop/{id}", request -> detail(request, WORKSHOP));
        router.add("GET", API + "presentations/{id}", request -> detail(request, PRESENTATION));
        router.add("GET", API + "workshop/{id}/slot", request -> slots(request, WORKSHOP));
        router.add("GET", API + "presentations/{id}/slot", request -> slots(request, PRESENTATION));
        router.add("POST", API + "workshop/{id}/rsvp", request -> rsvp(request, WORKSHOP));
        router.add("POST", API + "presentations/{id}/rsvp", request -> rsvp(request, PRESENTATION));
        router.add("DELETE", API + "workshop-rsvp", request -> cancel(request, WORKSHOP));
        router.add("DELETE", API + "presentation-rsvp", request -> cancel(request, PRESENTATION));
        router.add("GET", "/api/v3/image/{id}", EventRoutes::image);
    }

    /**
     * GET /api/v3/image/ID: an event's picture (an attachment, or one that its texts show by its
     * full URL, which the app loads without the sign-in headers); other ids are left to other routes.
     */
    static Response image(Request request) {
        for (JsonElement e : request.array("event_images")) {
            JsonObject image = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(image, "school")) && request.param("id").equals(AuthRoutes.text(image, "id"))) {
                return Response.bytes("image/png", java.util.Base64.getDecoder().decode(AuthRoutes.text(image, "data")));
            }
        }
        return null;
    }

    /** One event of the list, whatever its kind, with what the filters look at. */
    private record Listed(JsonObject item, String type, Instant start, Instant end, String text,
                          List<String> types, JsonObject record, boolean attending) {
    }

    static Response list(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        List<Listed> all = new ArrayList<>();
        for (JsonElement e : request.array("career_fairs")) {
            JsonObject fair = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(fair, "school"))) {
                all.add(fairItem(request, account, fair));
            }
        }
        for (Kind kind : new Kind[] {WORKSHOP, PRESENTATION}) {
            for (JsonObject event : records(request, kind)) {
                all.add(eventItem(request, account, kind, event));
            }
        }
        String when = query(request, "when");
        Instant now = Instant.now();
        Instant[] window = window(request, when);
        String keywords = query(request, "keywords").toLowerCase(Locale.ROOT);
        List<Listed> kept = new ArrayList<>();
        for (Listed listed : all) {
            boolean ended = listed.end.isBefore(now);
            if (when.equals("past") ? !ended : ended) {
                continue;
            }
            if (window != null && (!listed.end.isAfter(window[0]) || !listed.start.isBefore(window[1]))) {
                continue;
            }
            if (!keywords.isEmpty() && !listed.text.toLowerCase(Locale.ROOT).contains(keywords)) {
                continue;
            }
            if (query(request, "attending").equals("1") && !listed.attending) {
                continue;
            }
            if (filtered(request, listed)) {
                kept.add(listed);
            }
        }
        Comparator<Listed> order = when.equals("past") ? Comparator.comparing((Listed l) -> l.end).reversed()
                : Comparator.comparing((Listed l) -> l.start.isBefore(now) ? now : l.start);
        kept.sort(order);
        JsonArray models = new JsonArray();
        for (Listed listed : StudentRoutes.page(request, kept)) {
            models.add(listed.item);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.add("metadata", labels());
        body.addProperty("total", kept.size());
        return Response.ok(body);
    }

    /**
     * The type and field filters: where any is set, an event stays only when its own kind has a
     * type filter its type is in (or only field filters), and each field filter of its kind holds.
     */
    private static boolean filtered(Request request, Listed listed) {
        boolean any = false;
        boolean mine = false;
        for (String name : request.query.keySet()) {
            int sep = name.indexOf("::");
            if (sep < 0) {
                continue;
            }
            any = true;
            String group = name.substring(0, sep);
            String field = name.substring(sep + 2);
            if (!group.equals(listed.type)) {
                continue;
            }
            mine = true;
            String value = query(request, name);
            List<String> values = List.of(value.split(","));
            if (field.equals("type") || field.equals("csm_workshop_type")) {
                if (listed.types.stream().noneMatch(values::contains)) {
                    return false;
                }
            } else if (!fieldMatches(listed.record.get(field), value, values)) {
                return false;
            }
        }
        return !any || mine;
    }

    /** A record's field against a filter: picklist ids, or text contained in the field's label. */
    private static boolean fieldMatches(JsonElement field, String text, List<String> ids) {
        if (field == null || field.isJsonNull()) {
            return false;
        }
        List<JsonObject> options = new ArrayList<>();
        if (field.isJsonArray()) {
            field.getAsJsonArray().forEach(o -> options.add(o.getAsJsonObject()));
        } else if (field.isJsonObject()) {
            options.add(field.getAsJsonObject());
        } else {
            return field.getAsString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
        }
        for (JsonObject option : options) {
            if (ids.contains(AuthRoutes.text(option, "_id"))
                    || AuthRoutes.text(option, "_label").toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** The period of a "when" filter in the school's time zone, or null for none (or past). */
    private static Instant[] window(Request request, String when) {
        ZoneId zone = zone(request);
        LocalDate today = LocalDate.now(zone);
        LocalDate from;
        LocalDate to;
        switch (when) {
            case "today" -> { from = today; to = today.plusDays(1); }
            case "this_week" -> { from = today; to = today.plusDays(7); }
            case "this_month" -> { from = today; to = today.withDayOfMonth(1).plusMonths(1); }
            case "next_month" -> { from = today.withDayOfMonth(1).plusMonths(1); to = from.plusMonths(1); }
            default -> { return null; }
        }
        return new Instant[] {from.atStartOfDay(zone).toInstant(), to.atStartOfDay(zone).toInstant()};
    }

    private static ZoneId zone(Request request) {
        JsonObject school = request.school();
        JsonObject identifier = school != null && school.has("identifier") ? school.getAsJsonObject("identifier") : new JsonObject();
        String zone = AuthRoutes.text(identifier, "school_timezone");
        try {
            return zone.isEmpty() ? ZoneId.of("UTC") : ZoneId.of(zone);
        } catch (RuntimeException e) {
            return ZoneId.of("UTC");
        }
    }

    /** The list's localized labels: each type's name and the "when" choices. */
    private static JsonObject labels() {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("career_fair", "Career Fairs");
        metadata.addProperty("workshop", "Workshops");
        metadata.addProperty("info_session", "Information Sessions");
        metadata.addProperty("student_fair", "Student Fair");
        JsonObject when = new JsonObject();
        when.addProperty("today", "Today");
        when.addProperty("this_week", "This Week");
        when.addProperty("this_month", "This Month");
        when.addProperty("next_month", "Next Month");
        when.addProperty("past", "Past");
        metadata.add("when", when);
        return metadata;
    }

    private static Listed fairItem(Request request, JsonObject account, JsonObject fair) {
        JsonObject attendee = fair.has("attendee_type") ? fair.getAsJsonObject("attendee_type") : new JsonObject();
        boolean virtual = StudentRoutes.flag(fair, "virtual");
        boolean student = AuthRoutes.text(attendee, "_id").equals("3");
        JsonObject item = new JsonObject();
        item.addProperty("id", "career_fair::" + AuthRoutes.text(fair, "id"));
        item.addProperty("title", AuthRoutes.text(fair, "label"));
        item.addProperty("state", "active");
        item.addProperty("type", "career_fair");
        item.addProperty("sub_type", virtual ? "virtual" : student ? "student" : "");
        item.addProperty("sub_type_value", "");
        JsonObject other = new JsonObject();
        other.addProperty("banner_image_s3_link", AuthRoutes.text(fair, "background_image"));
        other.addProperty("background_image_alignment", AuthRoutes.text(fair, "background_image_alignment"));
        other.addProperty("attendee_type", attendee.has("_id") ? attendee.get("_id").getAsInt() : 1);
        item.add("other_data", other);
        item.addProperty("employers_attending", fair.has("employers_attending") ? fair.get("employers_attending").getAsInt() : 0);
        JsonObject rsvp = CareerFairRoutes.rsvpOf(request, account, AuthRoutes.text(fair, "id"));
        String rsvpId = AuthRoutes.text(rsvp, "rsvp_id").isEmpty() ? AuthRoutes.text(rsvp, "attending_id") : AuthRoutes.text(rsvp, "rsvp_id");
        item.addProperty("rsvp", rsvpId);
        item.addProperty("waitlist", false);
        JsonArray days = new JsonArray();
        for (JsonElement e : CareerFairRoutes.days(fair)) {
            JsonObject day = e.getAsJsonObject();
            days.add(day(AuthRoutes.text(day, "id"), AuthRoutes.text(day, "label"), AuthRoutes.text(day, "start"),
                    AuthRoutes.text(day, "end"), AuthRoutes.text(day, "location_label"), AuthRoutes.text(day, "address")));
        }
        item.add("days", days);
        List<String> types = List.of(virtual ? "virtual" : "career_fair");
        return new Listed(item, "career_fair", CareerFairRoutes.dayStart(fair), CareerFairRoutes.dayEnd(fair),
                AuthRoutes.text(fair, "label") + " " + AuthRoutes.text(fair, "overview"), types, fair, !rsvpId.isEmpty());
    }

    private static Listed eventItem(Request request, JsonObject account, Kind kind, JsonObject event) {
        JsonObject rsvp = rsvpOf(request, account, kind, AuthRoutes.text(event, "id"));
        JsonObject type = event.has("type") ? event.getAsJsonObject("type") : new JsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("id", kind.type + "::" + AuthRoutes.text(event, "id"));
        item.addProperty("title", title(event));
        item.addProperty("state", "active");
        item.addProperty("type", kind.type);
        item.addProperty("sub_type", StudentRoutes.flag(event, "virtual") ? "virtual" : "");
        item.addProperty("sub_type_value", AuthRoutes.text(type, "_label"));
        JsonObject other = new JsonObject();
        other.addProperty("banner_image_s3_link", AuthRoutes.text(event, "background_image"));
        other.addProperty("background_image_alignment", "");
        other.addProperty("use_rsvp", true);
        other.addProperty("limit_rsvp", capacity(event) > 0);
        other.addProperty("use_waitlist", StudentRoutes.flag(event, "use_waitlist"));
        other.addProperty("rsvp_model", event.has("time_slots"));
        other.addProperty("students_expected", capacity(event));
        other.addProperty("rsvp_end", StudentRoutes.when(AuthRoutes.text(event, "signup_end")));
        other.addProperty("employer_id", AuthRoutes.text(event, "employer"));
        item.add("other_data", other);
        JsonObject employer = employer(request, AuthRoutes.text(event, "employer"));
        item.addProperty("employer_name", AuthRoutes.text(employer, "name"));
        item.addProperty("employer_logo", AuthRoutes.text(employer, "logo"));
        item.addProperty("seatsLeft", seatsLeft(request, kind, event));
        item.addProperty("rsvp", AuthRoutes.text(rsvp, "rsvp_id"));
        item.addProperty("waitlist", StudentRoutes.flag(rsvp, "waitlist"));
        JsonObject location = event.has("location") ? event.getAsJsonObject("location") : new JsonObject();
        JsonArray days = new JsonArray();
        days.add(day("", "", AuthRoutes.text(event, "start"), AuthRoutes.text(event, "end"), AuthRoutes.text(location, "label"), ""));
        item.add("days", days);
        return new Listed(item, kind.type, StudentRoutes.instant(AuthRoutes.text(event, "start")),
                StudentRoutes.instant(AuthRoutes.text(event, "end")),
                title(event) + " " + AuthRoutes.text(event, "description") + " " + AuthRoutes.text(employer, "name"),
                List.of(AuthRoutes.text(type, "_id")), event, rsvp.has("rsvp_id"));
    }

    private static JsonObject day(String id, String label, String start, String end, String location, String address) {
        JsonObject day = new JsonObject();
        day.addProperty("start", StudentRoutes.when(start));
        day.addProperty("end", StudentRoutes.when(end));
        JsonObject other = new JsonObject();
        other.addProperty("eventDay_id", id);
        other.addProperty("label", label);
        JsonObject where = new JsonObject();
        where.addProperty("location_label", location);
        where.addProperty("address", address);
        other.add("location", where);
        day.add("other_data", other);
        return day;
    }

    static Response filterStructure(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray fields = new JsonArray();
        JsonObject fairs = new JsonObject();
        JsonArray fairTypes = new JsonArray();
        fairTypes.add(option("career_fair", "Career fairs"));
        fairTypes.add(option("virtual", "Virtual fairs"));
        fairs.add("type", picklist("type", "Type", fairTypes));
        JsonObject careerFair = new JsonObject();
        careerFair.add("career_fair", fairs);
        fields.add(careerFair);
        for (Kind kind : new Kind[] {WORKSHOP, PRESENTATION}) {
            JsonArray types = new JsonArray();
            JsonArray values = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject event : records(request, kind)) {
                JsonObject type = event.has("type") ? event.getAsJsonObject("type") : new JsonObject();
                if (!AuthRoutes.text(type, "_id").isEmpty() && !seen.contains("t:" + AuthRoutes.text(type, "_id"))) {
                    seen.add("t:" + AuthRoutes.text(type, "_id"));
                    types.add(option(AuthRoutes.text(type, "_id"), AuthRoutes.text(type, "_label")));
                }
                JsonElement field = event.get(kind.field);
                JsonArray labels = field == null ? new JsonArray() : field.isJsonArray() ? field.getAsJsonArray() : new JsonArray();
                if (field != null && field.isJsonObject()) {
                    labels.add(field);
                }
                for (JsonElement l : labels) {
                    String id = AuthRoutes.text(l.getAsJsonObject(), "_id");
                    if (!seen.contains("f:" + id)) {
                        seen.add("f:" + id);
                        values.add(option(id, AuthRoutes.text(l.getAsJsonObject(), "_label")));
                    }
                }
            }
            JsonObject group = new JsonObject();
            group.add(kind.typeField, picklist(kind.typeField, "Type", types));
            group.add(kind.field, picklist(kind.field, kind.fieldName, values));
            JsonObject text = new JsonObject();
            text.addProperty("field_key", "description");
            text.addProperty("field_name", "Description");
            text.addProperty("field_type", "text");
            group.add("description", text);
            JsonObject entry = new JsonObject();
            entry.add(kind.type, group);
            fields.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("fields", fields);
        return Response.ok(body);
    }

    private static JsonObject option(String id, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("value", value);
        return option;
    }

    private static JsonObject picklist(String key, String name, JsonArray options) {
        JsonObject field = new JsonObject();
        field.addProperty("field_key", key);
        field.addProperty("field_name", name);
        field.addProperty("field_type", "picklist");
        JsonObject typeOptions = new JsonObject();
        typeOptions.add("picklist_options", options);
        field.add("field_type_options", typeOptions);
        return field;
    }

    /** The fields an event shows under its description, in order. */
    static Response formStructure(Request request, Kind kind) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray group = new JsonArray();
        for (String[] field : new String[][] {{kind.typeField, "Type", "picklist"}, {kind.field, kind.fieldName, "picklist"},
                {"online_registration", "Registration required", "yesno"}}) {
            JsonObject f = new JsonObject();
            f.addProperty("field_key", field[0]);
            f.addProperty("field_name", field[1]);
            f.addProperty("field_type", field[2]);
            group.add(f);
        }
        JsonObject entry = new JsonObject();
        entry.add("group_fields", group);
        JsonArray fields = new JsonArray();
        fields.add(entry);
        JsonObject body = new JsonObject();
        body.add("fields", fields);
        return Response.ok(body);
    }

    static Response detail(Request request, Kind kind) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject event = event(request, kind, request.param("id"));
        if (event == null) {
            return Response.error(404, "no such " + kind.type);
        }
        JsonObject rsvp = rsvpOf(request, account, kind, AuthRoutes.text(event, "id"));
        JsonObject body = new JsonObject();
        body.addProperty("title", title(event));
        body.addProperty("topic", AuthRoutes.text(event, "topic"));
        body.addProperty("description", AuthRoutes.text(event, "description"));
        body.addProperty("starttime", StudentRoutes.when(AuthRoutes.text(event, "start")));
        body.addProperty("endtime", StudentRoutes.when(AuthRoutes.text(event, "end")));
        body.addProperty("rsvp_model", event.has("time_slots"));
        body.addProperty("use_rsvp", true);
        body.addProperty("allow_student_rsvp", true);
        body.addProperty("use_waitlist", StudentRoutes.flag(event, "use_waitlist"));
        String suffix = kind == WORKSHOP ? "_utc" : "";
        body.addProperty("signup_starttime" + suffix, StudentRoutes.when(AuthRoutes.text(event, "signup_start")));
        body.addProperty("signup_endtime" + suffix, StudentRoutes.when(AuthRoutes.text(event, "signup_end")));
        JsonObject banner = new JsonObject();
        banner.addProperty("background_image", AuthRoutes.text(event, "background_image"));
        banner.add("background_image_alignment", new JsonObject());
        body.add("hero_banner", banner);
        body.add("attachment", event.has("attachments") ? event.get("attachments").deepCopy() : new JsonArray());
        JsonObject place = event.has("location") ? event.getAsJsonObject("location") : new JsonObject();
        JsonObject location = new JsonObject();
        location.addProperty("_label", AuthRoutes.text(place, "label"));
        location.addProperty("extra", AuthRoutes.text(place, "extra"));
        JsonObject address = new JsonObject();
        address.addProperty("street", AuthRoutes.text(place, "street"));
        address.addProperty("city", AuthRoutes.text(place, "city"));
        JsonObject state = new JsonObject();
        state.addProperty("_label", AuthRoutes.text(place, "state"));
        address.add("state", state);
        address.addProperty("zip", AuthRoutes.text(place, "zip"));
        location.add("address", address);
        body.add("location", location);
        JsonObject employer = new JsonObject();
        employer.addProperty("_id", AuthRoutes.text(event, "employer"));
        body.add("employer", employer);
        JsonArray keys = new JsonArray();
        for (String key : new String[] {kind.typeField, kind.field, "online_registration"}) {
            keys.add(key);
        }
        body.add("customFieldKeys", keys);
        body.add(kind.typeField, event.has("type") ? event.get("type").deepCopy() : new JsonObject());
        body.add(kind.field, event.has(kind.field) ? event.get(kind.field).deepCopy() : new JsonArray());
        body.addProperty("online_registration", "1");
        JsonObject metadata = new JsonObject();
        int capacity = capacity(event);
        metadata.addProperty("maxSeats", capacity > 0 ? String.valueOf(capacity) : "");
        metadata.addProperty("seatsLeft", seatsLeft(request, kind, event));
        metadata.addProperty("rsvpId", AuthRoutes.text(rsvp, "rsvp_id"));
        metadata.add("timeslot", slotInfo(request, event, AuthRoutes.text(rsvp, "time_slot")));
        metadata.addProperty("isWaitListed", StudentRoutes.flag(rsvp, "waitlist"));
        metadata.addProperty(kind.type, kind == WORKSHOP ? "Workshop" : "Information Session");
        body.add("metadata", metadata);
        return Response.ok(body);
    }

    /** GET …/slot: {"slots": {id: label} (every slot), "available_slots": the slots with room}. */
    static Response slots(Request request, Kind kind) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject event = event(request, kind, request.param("id"));
        if (event == null) {
            return Response.error(404, "no such " + kind.type);
        }
        JsonObject all = new JsonObject();
        JsonObject available = new JsonObject();
        for (JsonElement e : slotsOf(event)) {
            JsonObject slot = e.getAsJsonObject();
            String label = label(request, slot);
            all.addProperty(AuthRoutes.text(slot, "id"), label);
            if (taken(request, kind, event, AuthRoutes.text(slot, "id")) < number(slot, "capacity") || number(slot, "capacity") == 0) {
                available.addProperty(AuthRoutes.text(slot, "id"), label);
            }
        }
        JsonObject body = new JsonObject();
        body.add("slots", all);
        body.add("available_slots", available);
        return Response.ok(body);
    }

    static Response rsvp(Request request, Kind kind) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject event = event(request, kind, request.param("id"));
        if (event == null) {
            return Response.error(404, "no such " + kind.type);
        }
        JsonObject ask = request.bodyJson();
        String slotId = AuthRoutes.text(ask, "time_slot");
        JsonObject slot = null;
        for (JsonElement e : slotsOf(event)) {
            if (AuthRoutes.text(e.getAsJsonObject(), "id").equals(slotId)) {
                slot = e.getAsJsonObject();
            }
        }
        if (event.has("time_slots") && slot == null) {
            return AuthRoutes.refusal(400, "INVALID_TIME_SLOT", "Pick a time slot.", new JsonObject());
        }
        String id = AuthRoutes.text(event, "id");
        JsonObject existing = rsvpOf(request, account, kind, id);
        if (existing.has("rsvp_id")) {
            request.array("event_rsvps").remove(existing);
        }
        boolean full = slot != null ? number(slot, "capacity") > 0 && taken(request, kind, event, slotId) >= number(slot, "capacity")
                : capacity(event) > 0 && seatsLeft(request, kind, event) == 0;
        boolean waitlist = StudentRoutes.flag(ask, "waitlist") || full;
        if (waitlist && !StudentRoutes.flag(event, "use_waitlist")) {
            if (existing.has("rsvp_id")) {
                request.array("event_rsvps").add(existing);
            }
            return AuthRoutes.refusal(400, "EVENT_FULL", "This event is full.", new JsonObject());
        }
        Instant start = StudentRoutes.instant(AuthRoutes.text(slot != null ? slot : event, "start"));
        Instant end = StudentRoutes.instant(AuthRoutes.text(slot != null ? slot : event, "end"));
        if (!"1".equals(request.query("override_conflicts"))) {
            JsonArray conflicts = conflicts(request, account, start, end);
            if (!conflicts.isEmpty()) {
                if (existing.has("rsvp_id")) {
                    request.array("event_rsvps").add(existing);
                }
                JsonObject info = new JsonObject();
                info.add("conflicts", conflicts);
                return AuthRoutes.refusal(409, "CONFLICT", "This overlaps another event you are attending.", info);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("school", request.host);
        record.addProperty("account", AuthRoutes.text(account, "id"));
        record.addProperty("class", kind.cls);
        record.addProperty("event", id);
        record.addProperty("rsvp_id", CareerFairRoutes.newId(request));
        record.addProperty("time_slot", slotId);
        record.addProperty("waitlist", waitlist);
        request.array("event_rsvps").add(record);
        JsonObject body = new JsonObject();
        body.addProperty("rsvp_id", AuthRoutes.text(record, "rsvp_id"));
        body.addProperty("waitlist", waitlist);
        body.add("time_slot_info", slotInfo(request, event, slotId));
        return Response.ok(body);
    }

    /** The account's other RSVPs (not waitlisted) whose times overlap [start, end). */
    private static JsonArray conflicts(Request request, JsonObject account, Instant start, Instant end) {
        JsonArray conflicts = new JsonArray();
        for (JsonObject rsvp : StudentRoutes.mine(request, "event_rsvps", account)) {
            if (StudentRoutes.flag(rsvp, "waitlist")) {
                continue;
            }
            Kind kind = AuthRoutes.text(rsvp, "class").equals(WORKSHOP.cls) ? WORKSHOP : PRESENTATION;
            JsonObject event = event(request, kind, AuthRoutes.text(rsvp, "event"));
            if (event == null) {
                continue;
            }
            JsonObject when = event;
            for (JsonElement e : slotsOf(event)) {
                if (AuthRoutes.text(e.getAsJsonObject(), "id").equals(AuthRoutes.text(rsvp, "time_slot"))) {
                    when = e.getAsJsonObject();
                }
            }
            if (StudentRoutes.instant(AuthRoutes.text(when, "start")).isBefore(end)
                    && StudentRoutes.instant(AuthRoutes.text(when, "end")).isAfter(start)) {
                JsonObject conflict = new JsonObject();
                conflict.addProperty("type", kind.cls);
                conflict.addProperty("id", AuthRoutes.text(event, "id"));
                conflict.addProperty("title", title(event));
                conflicts.add(conflict);
            }
        }
        return conflicts;
    }

    /** DELETE workshop-rsvp / presentation-rsvp?object=ID: drops the account's RSVP (or waitlist place). */
    static Response cancel(Request request, Kind kind) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject rsvp = rsvpOf(request, account, kind, query(request, "object"));
        if (!rsvp.has("rsvp_id")) {
            return Response.error(404, "no RSVP to cancel");
        }
        request.array("event_rsvps").remove(rsvp);
        JsonObject body = new JsonObject();
        body.addProperty("deleted", true);
        return Response.ok(body);
    }

    private static List<JsonObject> records(Request request, Kind kind) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : request.array(kind.array)) {
            JsonObject event = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(event, "school"))) {
                records.add(event);
            }
        }
        return records;
    }

    private static JsonObject event(Request request, Kind kind, String id) {
        for (JsonObject event : records(request, kind)) {
            if (AuthRoutes.text(event, "id").equals(id)) {
                return event;
            }
        }
        return null;
    }

    private static JsonObject rsvpOf(Request request, JsonObject account, Kind kind, String id) {
        for (JsonObject rsvp : StudentRoutes.mine(request, "event_rsvps", account)) {
            if (kind.cls.equals(AuthRoutes.text(rsvp, "class")) && id.equals(AuthRoutes.text(rsvp, "event"))) {
                return rsvp;
            }
        }
        return new JsonObject();
    }

    private static JsonObject employer(Request request, String id) {
        for (JsonElement e : request.array("employers")) {
            JsonObject employer = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(employer, "school")) && id.equals(AuthRoutes.text(employer, "id"))) {
                return employer;
            }
        }
        return new JsonObject();
    }

    private static String title(JsonObject event) {
        return AuthRoutes.text(event, event.has("title") ? "title" : "topic");
    }

    private static JsonArray slotsOf(JsonObject event) {
        return event.has("time_slots") ? event.getAsJsonArray("time_slots") : new JsonArray();
    }

    /** The seats of the event: its capacity, or the sum of its slots' (0: no limit). */
    private static int capacity(JsonObject event) {
        if (!event.has("time_slots")) {
            return number(event, "capacity");
        }
        int seats = 0;
        for (JsonElement e : slotsOf(event)) {
            seats += number(e.getAsJsonObject(), "capacity");
        }
        return seats;
    }

    /** The RSVPs (not waitlisted) of every account to the event, or to one of its slots. */
    private static int taken(Request request, Kind kind, JsonObject event, String slotId) {
        int taken = 0;
        for (JsonElement e : request.array("event_rsvps")) {
            JsonObject rsvp = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(rsvp, "school")) && kind.cls.equals(AuthRoutes.text(rsvp, "class"))
                    && AuthRoutes.text(event, "id").equals(AuthRoutes.text(rsvp, "event")) && !StudentRoutes.flag(rsvp, "waitlist")
                    && (slotId == null || slotId.equals(AuthRoutes.text(rsvp, "time_slot")))) {
                taken++;
            }
        }
        return taken;
    }

    private static int seatsLeft(Request request, Kind kind, JsonObject event) {
        if (!event.has("time_slots")) {
            return Math.max(0, capacity(event) - taken(request, kind, event, null));
        }
        int left = 0;
        for (JsonElement e : slotsOf(event)) {
            JsonObject slot = e.getAsJsonObject();
            left += Math.max(0, number(slot, "capacity") - taken(request, kind, event, AuthRoutes.text(slot, "id")));
        }
        return left;
    }

    /** {label, start, end} of the event's slot with this id, or empty values. */
    private static JsonObject slotInfo(Request request, JsonObject event, String slotId) {
        JsonObject info = new JsonObject();
        info.addProperty("label", "");
        info.addProperty("start", "");
        info.addProperty("end", "");
        for (JsonElement e : slotsOf(event)) {
            JsonObject slot = e.getAsJsonObject();
            if (AuthRoutes.text(slot, "id").equals(slotId)) {
                info.addProperty("label", label(request, slot));
                info.addProperty("start", StudentRoutes.when(AuthRoutes.text(slot, "start")));
                info.addProperty("end", StudentRoutes.when(AuthRoutes.text(slot, "end")));
            }
        }
        return info;
    }

    /** A slot's label: its times in the school's zone, "h:mm a - h:mm a". */
    private static String label(Request request, JsonObject slot) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("h:mm a", Locale.US).withZone(zone(request));
        return format.format(StudentRoutes.instant(AuthRoutes.text(slot, "start"))) + " - "
                + format.format(StudentRoutes.instant(AuthRoutes.text(slot, "end")));
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private static String query(Request request, String name) {
        return request.query(name) == null ? "" : request.query(name);
    }
}
