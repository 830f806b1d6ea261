// Part of the stand-in server: the list of a school's career fairs.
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
 */
final class CareerFairRoutes {
    private static final String API = "/api/v2/";

    private CareerFairRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "career-fairs", CareerFairRoutes::list);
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
        String rsvpId = "";
        for (JsonObject rsvp : StudentRoutes.mine(request, "fair_rsvps", account)) {
            if (AuthRoutes.text(fair, "id").equals(AuthRoutes.text(rsvp, "fair"))) {
                rsvpId = AuthRoutes.text(rsvp, "rsvp_id");
            }
        }
        item.addProperty("rsvp", !rsvpId.isEmpty());
        item.addProperty("rsvp_id", rsvpId);
        item.addProperty("attending_id", "");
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

    private static JsonArray days(JsonObject fair) {
        return fair.has("days") ? fair.getAsJsonArray("days") : new JsonArray();
    }

    private static JsonObject firstDay(JsonObject fair) {
        JsonObject first = null;
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            if (first == null || StudentRoutes.instant(AuthRoutes.text(day, "start")).isBefore(StudentRoutes.instant(AuthRoutes.text(first, "start")))) {
                first = day;
            }
        }
        return first == null ? new JsonObject() : first;
    }

    private static JsonObject lastDay(JsonObject fair) {
        JsonObject last = null;
        for (JsonElement e : days(fair)) {
            JsonObject day = e.getAsJsonObject();
            if (last == null || StudentRoutes.instant(AuthRoutes.text(day, "end")).isAfter(StudentRoutes.instant(AuthRoutes.text(last, "end")))) {
                last = day;
            }
        }
        return last == null ? new JsonObject() : last;
    }

    private static Instant dayStart(JsonObject fair) {
        return StudentRoutes.instant(AuthRoutes.text(firstDay(fair), "start"));
    }

    private static Instant dayEnd(JsonObject fair) {
        return StudentRoutes.instant(AuthRoutes.text(lastDay(fair), "end"));
    }
}
