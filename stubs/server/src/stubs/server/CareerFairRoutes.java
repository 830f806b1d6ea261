// Part of the stand-in server: a school's career fairs, their detail, RSVPs and student-fair registration.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET career-fairs (the Discover tab's "happening now" card asks for
 * sort=_dayend&view=upcoming&perPage=1): {"models": [fair...], "total"}. view=upcoming keeps the
 * fairs whose last day has not ended, view=past the others; sort=_dayend orders by the last day's
 * end (a leading "!" reverses), else by the first day's start. Paged by page and perPage.
 * <p>
 * State: "career_fairs" (per school): id, label, status, type, attendee_type {_id, _label},
 * virtual, employers_attending, background_image, days [{id, label, start, end, location_label,
 * address}] with dates as StudentRoutes.when reads them, and per account "fair_rsvps"
 * ({school, account, fair, rsvp_id}).
 * <p>
 * GET career-fairs/ID: the detail (label, overview, day [{eventday_id, daystart, dayend, location
 * {location_label, address {street, city, state, zip}}, parking_info, seltetoCount (the day's
 * "booth_maps")}], virtual_start/end, attendee_type, allow_student_rsvp, accept_regs, rsvp_data,
 * attending, student_events.registrationStatus, stats.employers, metadata). A fair that lets
 * students RSVP takes POST rsvp {attendee, event} ({"rsvp_id"}), PUT rsvp/ID {event, resume,
 * availability_status} and DELETE rsvp/ID; any other takes POST event/ID/attending {student}
 * ({"id"}) and DELETE event/ID/cancel/ATTENDING_ID. Both kinds are kept in "fair_rsvps" (rsvp_id or
 * attending_id, resume, availability_status). GET /sso/students/mobile-jwt/jwt-passthru.php with
 * mode=register&id=FAIR (the student-run fair's registration page, opened with the Bearer token)
 * registers the account (a "fair_rsvps" record with registered) and redirects to the page's
 * confirmation, mode=confirmblurb.
 */
final class CareerFairRoutes {
    private static final String API = "/api/v2/";

    private CareerFairRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "career-fairs", CareerFairRoutes::list);
        router.add("GET", API + "career-fairs/{id}", CareerFairRoutes::detail);
        router.add("POST", API + "rsvp", CareerFairRoutes::rsvp);
        router.add("PUT", API + "rsvp/{id}", CareerFairRoutes::editRsvp);
        router.add("DELETE", API + "rsvp/{id}", CareerFairRoutes::cancelRsvp);
        router.add("POST", API + "event/{id}/attending", CareerFairRoutes::attend);
        router.add("DELETE", API + "event/{id}/cancel/{attending}", CareerFairRoutes::cancelAttendance);
        router.add("GET", "/sso/students/mobile-jwt/jwt-passthru.php", CareerFairRoutes::registerPage);
    }

    static Response list(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String view = request.query("view") == null ? "" : request.query("view");
        Instant now = Instant.now();
        List<JsonObject> fairs = new ArrayList<>();
        for (JsonElement e : request.array("career_fairs")) {
            JsonObject fair = e.getAsJsonObject();
            if (!request.host.equalsIgnoreCase(AuthRoutes.text(fair, "school"))) {
                continue;
            }
            boolean ended = dayEnd(fair).isBefore(now);
            if ((view.equals("upcoming") && ended) || (view.equals("past") && !ended)) {
                continue;
            }
            fairs.add(fair);
        }
        String sort = request.query("sort") == null ? "" : request.query("sort");
        Comparator<JsonObject> order = sort.replace("!", "").equals("_dayend")
                ? Comparator.comparing(CareerFairRoutes::dayEnd) : Comparator.comparing(CareerFairRoutes::dayStart);
        fairs.sort(sort.startsWith("!") ? order.reversed() : order);
        JsonArray models = new JsonArray();
        for (JsonObject fair : StudentRoutes.page(request, fairs)) {
            models.add(listed(request, account, fair));
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", fairs.size());
        return Response.ok(body);
    }

    private static JsonObject listed(Request request, JsonObject account, JsonObject fair) {
        JsonObject item = new JsonObject();
        item.addProperty("event_id", AuthRoutes.text(fair, "id"));
        item.addProperty("label", AuthRoutes.text(fair, "label"));
        item.addProperty("status", AuthRoutes.text(fair, "status"));
        JsonObject type = new JsonObject();
        type.addProperty("_id", "career_fair");
        type.addProperty("_label", AuthRoutes.text(fair, "type"));
        item.add("type", type);
        item.add("attendee_type", fair.has("attendee_type") ? fair.get("attendee_type").deepCopy() : new JsonObject());
        boolean virtual = StudentRoutes.flag(fair, "virtual");
        item.addProperty("virtual_start", virtual ? StudentRoutes.when(AuthRoutes.text(firstDay(fair), "start")) : "");
        item.addProperty("virtual_end", virtual ? StudentRoutes.when(AuthRoutes.text(lastDay(fair), "end")) : "");
        item.addProperty("number_of_employers_attending", fair.has("employers_attending") ? fair.get("employers_attending").getAsInt() : 0);
        item.addProperty("background_image", AuthRoutes.text(fair, "background_image"));
        item.addProperty("background_image_alignment", AuthRoutes.text(fair, "background_image_alignment"));
        JsonObject rsvp = rsvpOf(request, account, AuthRoutes.text(fair, "id"));
        String rsvpId = AuthRoutes.text(rsvp, "rsvp_id");
        item.addProperty("rsvp", !rsvpId.isEmpty());
        item.addProperty("rsvp_id", rsvpId);
        item.addProperty("attending_id", AuthRoutes.text(rsvp, "attending_id"));
        JsonArray days = new JsonArray();
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("_id", AuthRoutes.text(day, "id"));
            out.addProperty("label", AuthRoutes.text(day, "label"));
            JsonObject dates = new JsonObject();
            dates.addProperty("dayStart", StudentRoutes.when(AuthRoutes.text(day, "start")));
            dates.addProperty("dayEnd", StudentRoutes.when(AuthRoutes.text(day, "end")));
            out.add("event_dates", dates);
            JsonObject location = new JsonObject();
            location.addProperty("location_label", AuthRoutes.text(day, "location_label"));
            location.addProperty("address", AuthRoutes.text(day, "address"));
            out.add("location", location);
            days.add(out);
        }
        item.add("days", days);
        return item;
    }

    static JsonArray days(JsonObject fair) {
        return fair.has("days") ? fair.getAsJsonArray("days") : new JsonArray();
    }

    static JsonObject firstDay(JsonObject fair) {
        JsonObject first = null;
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            if (first == null || StudentRoutes.instant(AuthRoutes.text(day, "start")).isBefore(StudentRoutes.instant(AuthRoutes.text(first, "start")))) {
                first = day;
            }
        }
        return first == null ? new JsonObject() : first;
    }

    static JsonObject lastDay(JsonObject fair) {
        JsonObject last = null;
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            if (last == null || StudentRoutes.instant(AuthRoutes.text(day, "end")).isAfter(StudentRoutes.instant(AuthRoutes.text(last, "end")))) {
                last = day;
            }
        }
        return last == null ? new JsonObject() : last;
    }

    static Instant dayStart(JsonObject fair) {
        return StudentRoutes.instant(AuthRoutes.text(firstDay(fair), "start"));
    }

    static Instant dayEnd(JsonObject fair) {
        return StudentRoutes.instant(AuthRoutes.text(lastDay(fair), "end"));
    }

    /** The school's fair with this id, or null. */
    static JsonObject fair(Request request, String id) {
        for (JsonElement e : request.array("career_fairs")) {
            JsonObject fair = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(fair, "school")) && id.equals(AuthRoutes.text(fair, "id"))) {
                return fair;
            }
        }
        return null;
    }

    /** The account's record for this fair in "fair_rsvps", or an empty object. */
    static JsonObject rsvpOf(Request request, JsonObject account, String fairId) {
        for (JsonObject rsvp : StudentRoutes.mine(request, "fair_rsvps", account)) {
            if (fairId.equals(AuthRoutes.text(rsvp, "fair"))) {
                return rsvp;
            }
        }
        return new JsonObject();
    }

    static Response detail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject fair = fair(request, request.param("id"));
        if (fair == null) {
            return Response.error(404, "no such career fair");
        }
        JsonObject rsvp = rsvpOf(request, account, AuthRoutes.text(fair, "id"));
        JsonObject body = new JsonObject();
        body.addProperty("label", AuthRoutes.text(fair, "label"));
        body.addProperty("status", AuthRoutes.text(fair, "status"));
        JsonObject type = new JsonObject();
        type.addProperty("_id", "career_fair");
        type.addProperty("_label", AuthRoutes.text(fair, "type"));
        body.add("type", type);
        body.add("attendee_type", fair.has("attendee_type") ? fair.get("attendee_type").deepCopy() : new JsonObject());
        boolean virtual = StudentRoutes.flag(fair, "virtual");
        body.addProperty("virtual_start", virtual ? StudentRoutes.when(AuthRoutes.text(firstDay(fair), "start")) : "");
        body.addProperty("virtual_end", virtual ? StudentRoutes.when(AuthRoutes.text(lastDay(fair), "end")) : "");
        body.addProperty("join_info", AuthRoutes.text(fair, "join_info"));
        body.addProperty("overview", AuthRoutes.text(fair, "overview"));
        if (StudentRoutes.flag(fair, "allow_student_rsvp")) {
            // A fair without student RSVP leaves the flag out: the app then takes attendance.
            body.addProperty("allow_student_rsvp", true);
        }
        body.addProperty("accept_regs", StudentRoutes.flag(fair, "accept_regs"));
        body.addProperty("disable_days", false);
        JsonObject studentEvents = new JsonObject();
        studentEvents.addProperty("registrationStatus", StudentRoutes.flag(rsvp, "registered") ? 1 : 0);
        body.add("student_events", studentEvents);
        body.addProperty("attending", AuthRoutes.text(rsvp, "attending_id"));
        JsonArray rsvpData = new JsonArray();
        if (!AuthRoutes.text(rsvp, "rsvp_id").isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("rsvp_id", AuthRoutes.text(rsvp, "rsvp_id"));
            entry.addProperty("resume", AuthRoutes.text(rsvp, "resume"));
            entry.addProperty("availability_status", AuthRoutes.text(rsvp, "availability_status"));
            rsvpData.add(entry);
        }
        body.add("rsvp_data", rsvpData);
        JsonObject stats = new JsonObject();
        stats.addProperty("employers", fair.has("employers_attending") ? fair.get("employers_attending").getAsInt() : 0);
        body.add("stats", stats);
        JsonObject banner = new JsonObject();
        banner.addProperty("background_image", AuthRoutes.text(fair, "background_image"));
        JsonObject alignment = new JsonObject();
        alignment.addProperty("_label", AuthRoutes.text(fair, "background_image_alignment"));
        banner.add("background_image_alignment", alignment);
        body.add("hero_banner", banner);
        JsonArray days = new JsonArray();
        boolean maps = false;
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("eventday_id", AuthRoutes.text(day, "id"));
            out.addProperty("label", AuthRoutes.text(day, "label"));
            out.addProperty("daystart", StudentRoutes.when(AuthRoutes.text(day, "start")));
            out.addProperty("dayend", StudentRoutes.when(AuthRoutes.text(day, "end")));
            JsonObject location = new JsonObject();
            location.addProperty("location_label", AuthRoutes.text(day, "location_label"));
            JsonObject address = new JsonObject();
            address.addProperty("street", AuthRoutes.text(day, "street"));
            address.addProperty("city", AuthRoutes.text(day, "city"));
            JsonObject state = new JsonObject();
            state.addProperty("_label", AuthRoutes.text(day, "state"));
            address.add("state", state);
            address.addProperty("zip", AuthRoutes.text(day, "zip"));
            location.add("address", address);
            out.add("location", location);
            out.addProperty("parking_info", AuthRoutes.text(day, "parking_info"));
            int count = 0;
            for (JsonElement m : request.array("booth_maps")) {
                JsonObject map = m.getAsJsonObject();
                if (request.host.equalsIgnoreCase(AuthRoutes.text(map, "school")) && AuthRoutes.text(day, "id").equals(AuthRoutes.text(map, "day"))) {
                    count++;
                }
            }
            maps |= count > 0;
            out.addProperty("seltetoCount", count);
            days.add(out);
        }
        body.add("day", days);
        body.addProperty("enable_selteto", maps);
        body.add("metadata", new JsonObject());
        return Response.ok(body);
    }

    /** POST rsvp {attendee, event}: the account's RSVP to a fair that lets students RSVP. */
    static Response rsvp(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject fair = fair(request, AuthRoutes.text(request.bodyJson(), "event"));
        if (fair == null || !StudentRoutes.flag(fair, "allow_student_rsvp")) {
            return Response.error(404, "no career fair to RSVP to");
        }
        JsonObject record = record(request, account, AuthRoutes.text(fair, "id"));
        if (AuthRoutes.text(record, "rsvp_id").isEmpty()) {
            record.addProperty("rsvp_id", newId(request));
        }
        JsonObject body = new JsonObject();
        body.addProperty("rsvp_id", AuthRoutes.text(record, "rsvp_id"));
        return Response.ok(body);
    }

    /** PUT rsvp/ID {event, resume, availability_status}: the resume (and chat status) of an RSVP. */
    static Response editRsvp(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject record = byField(request, account, "rsvp_id", request.param("id"));
        if (record == null) {
            return Response.error(404, "no such RSVP");
        }
        JsonObject update = request.bodyJson();
        for (String field : new String[] {"resume", "availability_status"}) {
            if (update.has(field)) {
                record.addProperty(field, AuthRoutes.text(update, field));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("rsvp_id", AuthRoutes.text(record, "rsvp_id"));
        body.addProperty("resume", AuthRoutes.text(record, "resume"));
        body.addProperty("availability_status", AuthRoutes.text(record, "availability_status"));
        return Response.ok(body);
    }

    static Response cancelRsvp(Request request) {
        return drop(request, "rsvp_id", request.param("id"));
    }

    /** POST event/ID/attending {student}: the account attends a fair that takes no student RSVP. */
    static Response attend(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject fair = fair(request, request.param("id"));
        if (fair == null) {
            return Response.error(404, "no such career fair");
        }
        JsonObject record = record(request, account, AuthRoutes.text(fair, "id"));
        if (AuthRoutes.text(record, "attending_id").isEmpty()) {
            record.addProperty("attending_id", newId(request));
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", AuthRoutes.text(record, "attending_id"));
        return Response.ok(body);
    }

    static Response cancelAttendance(Request request) {
        return drop(request, "attending_id", request.param("attending"));
    }

    /** The student-run fair's registration page (mode=register); other pages are left to other routes. */
    static Response registerPage(Request request) {
        if (!"register".equals(request.query("mode")) || !"cf".equals(request.query("ss"))) {
            return null;
        }
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject fair = fair(request, String.valueOf(request.query("id")));
        if (fair == null || !StudentRoutes.flag(fair, "accept_regs")) {
            return Response.error(404, "this fair takes no registrations");
        }
        JsonObject record = record(request, account, AuthRoutes.text(fair, "id"));
        record.addProperty("registered", true);
        if (AuthRoutes.text(record, "rsvp_id").isEmpty()) {
            record.addProperty("rsvp_id", newId(request));
        }
        return new Response(302, null).header("Location", "https://" + request.host
                + "/sso/students/mobile-jwt/jwt-passthru.php?s=event&ss=cf&mode=confirmblurb&id=" + AuthRoutes.text(fair, "id"));
    }

    /** The account's "fair_rsvps" record for the fair, added when missing. */
    private static JsonObject record(Request request, JsonObject account, String fairId) {
        JsonObject record = rsvpOf(request, account, fairId);
        if (!record.has("fair")) {
            record.addProperty("school", request.host);
            record.addProperty("account", AuthRoutes.text(account, "id"));
            record.addProperty("fair", fairId);
            request.array("fair_rsvps").add(record);
        }
        return record;
    }

    private static JsonObject byField(Request request, JsonObject account, String field, String value) {
        for (JsonObject rsvp : StudentRoutes.mine(request, "fair_rsvps", account)) {
            if (value.equals(AuthRoutes.text(rsvp, field))) {
                return rsvp;
            }
        }
        return null;
    }

    /** Drops the account's fair RSVP or attendance that has this id: {"deleted": true}. */
    private static Response drop(Request request, String field, String value) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject record = byField(request, account, field, value);
        if (record == null) {
            return Response.error(404, "no such RSVP");
        }
        request.array("fair_rsvps").remove(record);
        JsonObject body = new JsonObject();
        body.addProperty("deleted", true);
        return Response.ok(body);
    }

    /** A new id for an RSVP or attendance, unique in the state. */
    static String newId(Request request) {
        int next = request.state.has("next_rsvp_id") ? request.state.get("next_rsvp_id").getAsInt() : 7100;
        request.state.addProperty("next_rsvp_id", next + 1);
        return String.valueOf(next);
    }
}
