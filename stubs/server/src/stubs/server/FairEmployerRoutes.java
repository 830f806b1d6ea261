// Part of the stand-in server: a career fair's employers (registrations), top-ten picks, filters, profile fields and booth maps.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The employers registered at a school's career fairs, for the account of the Bearer token:
 * <ul>
 * <li>GET eventRegistration?event=F (paging page/perPage, filters[name]=text, topten=1 for the
 * account's picks, filters[KEY]=id,id for a registration field such as industry or majors, ids as
 * event/F/filters gives them): {"models": [registration...], "total"}, by employer name.</li>
 * <li>GET eventRegistration/R?event=F: one registration with its profile, booths per day, reps
 * and profile field values; attendee_data holds the account's top-ten pick.</li>
 * <li>GET eventRegistration/day/D/map/M/tags?event=F: the registrations with a booth on that map.</li>
 * <li>GET event/F/filters and event/F/profile_fields: the fair's filter fields (picklist options
 * made from its registrations) and profile fields.</li>
 * <li>POST topten {event, employer} (answers {"id"}) and DELETE topten/ID?event=F.</li>
 * <li>GET selteto/D (a day's booth maps with their booths), selteto/event/F (booths per day)
 * and GET /booth-maps/M.svg (the map's picture, no sign-in needed, as a page loads it).</li>
 * </ul>
 * State: "event_registrations" (school, fair, id, employer, days, website, overview, industry,
 * position_types, degree_level, majors, reps, profile {field: value}, booths {day: {map, so_id,
 * title, x, y}}), "booth_maps" (school, fair, day, id, title, svg), "fair_filters" and
 * "fair_profile_fields" (school, fair, field_name, name[, widget]), and per account "topten"
 * (fair, employer, id, notified). Employers and fairs come from "employers" and "career_fairs".
 */
final class FairEmployerRoutes {
    private static final String API = "/api/v2/";
    /** Registration fields that hold lists of labels, and so can be filtered on. */
    private static final List<String> LABEL_FIELDS = List.of("industry", "position_types", "degree_level", "majors");

    private FairEmployerRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "eventRegistration", FairEmployerRoutes::list);
        router.add("GET", API + "eventRegistration/{id}", FairEmployerRoutes::detail);
        router.add("GET", API + "eventRegistration/day/{day}/map/{map}/tags", FairEmployerRoutes::mapTags);
        router.add("GET", API + "event/{id}/filters", FairEmployerRoutes::filters);
        router.add("GET", API + "event/{id}/profile_fields", FairEmployerRoutes::profileFields);
        router.add("POST", API + "topten", FairEmployerRoutes::addTopTen);
        router.add("DELETE", API + "topten/{id}", FairEmployerRoutes::removeTopTen);
        router.add("GET", API + "selteto/event/{id}", FairEmployerRoutes::fairBooths);
        router.add("GET", API + "selteto/{day}", FairEmployerRoutes::dayMaps);
        router.add("GET", "/booth-maps/{file}", FairEmployerRoutes::svg);
    }

    static Response list(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String fair = request.query("event") == null ? "" : request.query("event");
        Map<String, JsonObject> picks = picks(request, account, fair);
        String name = request.query("filters[name]") == null ? "" : request.query("filters[name]").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject registration : registrations(request, fair)) {
            String employer = AuthRoutes.text(registration, "employer");
            if ("1".equals(request.query("topten")) && !picks.containsKey(employer)) {
                continue;
            }
            if (!name.isEmpty() && !employerName(request, employer).toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            if (matchesFilters(request, registration)) {
                matching.add(registration);
            }
        }
        matching.sort(Comparator.comparing((JsonObject r) -> employerName(request, AuthRoutes.text(r, "employer"))));
        JsonArray models = new JsonArray();
        for (JsonObject registration : StudentRoutes.page(request, matching)) {
            models.add(listed(request, registration, picks.get(AuthRoutes.text(registration, "employer"))));
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", matching.size());
        return Response.ok(body);
    }

    static Response detail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject registration = registration(request, request.param("id"));
        if (registration == null || (request.query("event") != null && !request.query("event").equals(AuthRoutes.text(registration, "fair")))) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This employer is not at this fair.", new JsonObject());
        }
        String fairId = AuthRoutes.text(registration, "fair");
        JsonObject fair = fair(request, fairId);
        JsonObject pick = picks(request, account, fairId).get(AuthRoutes.text(registration, "employer"));
        JsonObject employer = employer(request, AuthRoutes.text(registration, "employer"));
        JsonObject item = new JsonObject();
        item.addProperty("registration_id", AuthRoutes.text(registration, "id"));
        item.addProperty("name", AuthRoutes.text(employer, "name"));
        item.addProperty("website", AuthRoutes.text(registration, "website"));
        item.addProperty("overview", AuthRoutes.text(registration, "overview"));
        item.addProperty("logo", AuthRoutes.text(employer, "logo"));
        JsonObject employerRef = new JsonObject();
        employerRef.addProperty("_id", AuthRoutes.text(employer, "id"));
        employerRef.addProperty("_label", AuthRoutes.text(employer, "name"));
        JsonObject profile = new JsonObject();
        profile.addProperty("overview", AuthRoutes.text(registration, "overview"));
        profile.addProperty("website", AuthRoutes.text(registration, "website"));
        employerRef.add("employer_profile", profile);
        item.add("employer", employerRef);
        JsonArray days = new JsonArray();
        JsonObject boothInfo = new JsonObject();
        for (JsonObject day : registeredDays(fair, registration)) {
            JsonObject out = new JsonObject();
            out.addProperty("eventday_id", AuthRoutes.text(day, "id"));
            out.addProperty("_label", AuthRoutes.text(day, "label"));
            out.addProperty("daystart", StudentRoutes.when(AuthRoutes.text(day, "start")));
            out.addProperty("dayend", StudentRoutes.when(AuthRoutes.text(day, "end")));
            JsonObject location = new JsonObject();
            location.addProperty("_label", AuthRoutes.text(day, "location_label"));
            out.add("location", location);
            days.add(out);
            JsonObject booth = booth(registration, AuthRoutes.text(day, "id"));
            if (booth != null) {
                JsonObject info = new JsonObject();
                info.addProperty("img_map_id", AuthRoutes.text(booth, "map"));
                info.addProperty("employer_tag_title", AuthRoutes.text(booth, "title"));
                info.addProperty("image_title", AuthRoutes.text(map(request, AuthRoutes.text(booth, "map")), "title"));
                JsonObject coordinates = new JsonObject();
                coordinates.addProperty("x", booth.get("x").getAsInt());
                coordinates.addProperty("y", booth.get("y").getAsInt());
                info.add("coordinates", coordinates);
                boothInfo.add(AuthRoutes.text(day, "id"), info);
            }
        }
        item.add("day", days);
        item.add("booth_info", boothInfo);
        for (String field : LABEL_FIELDS) {
            item.add(field, labels(registration, field));
        }
        JsonArray reps = new JsonArray();
        for (JsonElement e : array(registration, "reps")) {
            reps.add(e.deepCopy());
        }
        item.add("rep_info", reps);
        JsonObject values = registration.has("profile") ? registration.getAsJsonObject("profile") : new JsonObject();
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            item.add(value.getKey(), value.getValue().deepCopy());
        }
        JsonArray attendee = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.addProperty("topten", pick == null ? "0" : "1");
        mine.addProperty("id", pick == null ? "" : AuthRoutes.text(pick, "id"));
        attendee.add(mine);
        item.add("attendee_data", attendee);
        boolean virtual = StudentRoutes.flag(fair, "virtual");
        item.addProperty("video_vcf", virtual);
        item.addProperty("event_status", status(fair));
        item.add("chat_data", JsonNull.INSTANCE);
        item.addProperty("individual_chat_time", 5);
        return Response.ok(item);
    }

    static Response mapTags(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String fair = request.query("event") == null ? "" : request.query("event");
        Map<String, JsonObject> picks = picks(request, account, fair);
        JsonArray models = new JsonArray();
        for (JsonObject registration : registrations(request, fair)) {
            JsonObject booth = booth(registration, request.param("day"));
            if (booth != null && request.param("map").equals(AuthRoutes.text(booth, "map"))) {
                models.add(listed(request, registration, picks.get(AuthRoutes.text(registration, "employer"))));
            }
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", models.size());
        return Response.ok(body);
    }

    /** The fair's filter fields; a picklist's options are the labels its registrations hold. */
    static Response filters(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String fair = request.param("id");
        JsonArray fields = new JsonArray();
        for (JsonObject filter : fairRecords(request, "fair_filters", fair)) {
            String key = AuthRoutes.text(filter, "field_name");
            JsonObject field = new JsonObject();
            field.addProperty("field_name", key);
            field.addProperty("name", AuthRoutes.text(filter, "name"));
            JsonObject widget = new JsonObject();
            widget.addProperty("widget", LABEL_FIELDS.contains(key) ? "picklist" : "text");
            widget.addProperty("multiple", LABEL_FIELDS.contains(key));
            field.add("widget_options", widget);
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject registration : registrations(request, fair)) {
                for (JsonElement label : array(registration, key)) {
                    seen.add(label.getAsString());
                }
            }
            JsonArray options = new JsonArray();
            for (String label : seen.stream().sorted().toList()) {
                JsonObject option = new JsonObject();
                option.addProperty("id", slug(label));
                option.addProperty("value", label);
                options.add(option);
            }
            field.add("options", options);
            fields.add(field);
        }
        return Response.ok(fields);
    }

    static Response profileFields(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray fields = new JsonArray();
        for (JsonObject record : fairRecords(request, "fair_profile_fields", request.param("id"))) {
            JsonObject field = new JsonObject();
            field.addProperty("field_name", AuthRoutes.text(record, "field_name"));
            field.addProperty("name", AuthRoutes.text(record, "name"));
            JsonObject widget = new JsonObject();
            widget.addProperty("widget", record.has("widget") ? AuthRoutes.text(record, "widget") : "text");
            field.add("widget_options", widget);
            fields.add(field);
        }
        return Response.ok(fields);
    }

    /** POST topten {event, employer}: the account's pick of an employer registered at the fair; {"id"}. */
    static Response addTopTen(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject body = request.bodyJson();
        String fair = AuthRoutes.text(body, "event");
        String employer = AuthRoutes.text(body, "employer");
        boolean registered = false;
        for (JsonObject registration : registrations(request, fair)) {
            registered |= employer.equals(AuthRoutes.text(registration, "employer"));
        }
        if (!registered) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This employer is not at this fair.", new JsonObject());
        }
        JsonObject pick = picks(request, account, fair).get(employer);
        if (pick == null) {
            int next = 6001;
            for (JsonElement e : request.array("topten")) {
                next = Math.max(next, Integer.parseInt(AuthRoutes.text(e.getAsJsonObject(), "id")) + 1);
            }
            pick = new JsonObject();
            pick.addProperty("school", request.host);
            pick.addProperty("account", AuthRoutes.text(account, "id"));
            pick.addProperty("fair", fair);
            pick.addProperty("employer", employer);
            pick.addProperty("id", String.valueOf(next));
            pick.addProperty("notified", false);
            request.array("topten").add(pick);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", AuthRoutes.text(pick, "id"));
        return Response.ok(answer);
    }

    static Response removeTopTen(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray records = request.array("topten");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school"))
                    && AuthRoutes.text(account, "id").equals(AuthRoutes.text(record, "account"))
                    && request.param("id").equals(AuthRoutes.text(record, "id"))) {
                records.remove(i);
                JsonObject answer = new JsonObject();
                answer.addProperty("deleted", true);
                return Response.ok(answer);
            }
        }
        return AuthRoutes.refusal(404, "NOT_FOUND", "This pick is not yours.", new JsonObject());
    }

    /** GET selteto/event/F: {day: [{title, img_map_id, tags: [booth...]}]} for each day with maps. */
    static Response fairBooths(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String fair = request.param("id");
        Map<String, JsonObject> picks = picks(request, account, fair);
        JsonObject body = new JsonObject();
        for (JsonObject map : fairRecords(request, "booth_maps", fair)) {
            String day = AuthRoutes.text(map, "day");
            if (!body.has(day)) {
                body.add(day, new JsonArray());
            }
            JsonObject out = new JsonObject();
            out.addProperty("title", AuthRoutes.text(map, "title"));
            out.addProperty("img_map_id", AuthRoutes.text(map, "id"));
            out.add("tags", tags(request, map, picks));
            body.getAsJsonArray(day).add(out);
        }
        return Response.ok(body);
    }

    /** GET selteto/D: the day's maps [{img_map_id, url, title, tags}]. */
    static Response dayMaps(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray maps = new JsonArray();
        for (JsonElement e : request.array("booth_maps")) {
            JsonObject map = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(map, "school")) && request.param("day").equals(AuthRoutes.text(map, "day"))) {
                JsonObject out = new JsonObject();
                out.addProperty("img_map_id", AuthRoutes.text(map, "id"));
                out.addProperty("url", "https://" + request.host + "/booth-maps/" + AuthRoutes.text(map, "id") + ".svg");
                out.addProperty("title", AuthRoutes.text(map, "title"));
                out.add("tags", tags(request, map, picks(request, account, AuthRoutes.text(map, "fair"))));
                maps.add(out);
            }
        }
        return Response.ok(maps);
    }

    static Response svg(Request request) {
        String file = request.param("file");
        JsonObject map = file.endsWith(".svg") ? map(request, file.substring(0, file.length() - 4)) : new JsonObject();
        if (!map.has("svg")) {
            return Response.error(404, "not found");
        }
        return Response.text("image/svg+xml", AuthRoutes.text(map, "svg"));
    }

    /** The booths on a map: [{so_id, title, x, y, parent_class, parent_class_id, parent_class_label, topTenId}]. */
    private static JsonArray tags(Request request, JsonObject map, Map<String, JsonObject> picks) {
        JsonArray tags = new JsonArray();
        for (JsonObject registration : registrations(request, AuthRoutes.text(map, "fair"))) {
            JsonObject booth = booth(registration, AuthRoutes.text(map, "day"));
            if (booth == null || !AuthRoutes.text(map, "id").equals(AuthRoutes.text(booth, "map"))) {
                continue;
            }
            String employer = AuthRoutes.text(registration, "employer");
            JsonObject tag = new JsonObject();
            tag.addProperty("so_id", AuthRoutes.text(booth, "so_id"));
            tag.addProperty("title", AuthRoutes.text(booth, "title"));
            tag.addProperty("x", booth.get("x").getAsInt());
            tag.addProperty("y", booth.get("y").getAsInt());
            tag.addProperty("parent_class", "employer");
            tag.addProperty("parent_class_id", employer);
            tag.addProperty("parent_class_label", employerName(request, employer));
            if (picks.containsKey(employer)) {
                tag.addProperty("topTenId", AuthRoutes.text(picks.get(employer), "id"));
            } else {
                tag.add("topTenId", JsonNull.INSTANCE);
            }
            tags.add(tag);
        }
        return tags;
    }

    /** A registration as the list gives it, with the account's pick (or null). */
    private static JsonObject listed(Request request, JsonObject registration, JsonObject pick) {
        JsonObject fair = fair(request, AuthRoutes.text(registration, "fair"));
        JsonObject employer = employer(request, AuthRoutes.text(registration, "employer"));
        JsonObject item = new JsonObject();
        item.addProperty("registration_id", AuthRoutes.text(registration, "id"));
        item.addProperty("employer_id", AuthRoutes.text(employer, "id"));
        item.addProperty("name", AuthRoutes.text(employer, "name"));
        item.addProperty("logo", AuthRoutes.text(employer, "logo"));
        item.add("industry", labels(registration, "industry"));
        JsonArray days = new JsonArray();
        JsonObject booths = new JsonObject();
        for (JsonObject day : registeredDays(fair, registration)) {
            JsonObject out = new JsonObject();
            out.addProperty("_id", AuthRoutes.text(day, "id"));
            out.addProperty("_label", AuthRoutes.text(day, "label"));
            out.addProperty("daystart", StudentRoutes.when(AuthRoutes.text(day, "start")));
            out.addProperty("dayend", StudentRoutes.when(AuthRoutes.text(day, "end")));
            days.add(out);
            JsonObject booth = booth(registration, AuthRoutes.text(day, "id"));
            if (booth != null) {
                JsonObject info = new JsonObject();
                info.addProperty("employer_tag_title", AuthRoutes.text(booth, "title"));
                info.addProperty("image_title", AuthRoutes.text(map(request, AuthRoutes.text(booth, "map")), "title"));
                booths.add(AuthRoutes.text(day, "id"), info);
            }
        }
        item.add("days", days);
        item.add("booths", booths);
        item.addProperty("topten", pick != null);
        item.addProperty("topten_id", pick == null ? "" : AuthRoutes.text(pick, "id"));
        item.addProperty("topten_notified", pick != null && StudentRoutes.flag(pick, "notified"));
        item.addProperty("available_reps_count", 0);
        item.addProperty("reps_count", array(registration, "reps").size());
        item.addProperty("chat_status", "");
        item.addProperty("chat_request_id", "");
        item.add("estimated_wait_time", JsonNull.INSTANCE);
        item.addProperty("individual_chat_time", 5);
        return item;
    }

    /** Every filters[KEY] of the query other than name: the registration holds one of the ids. */
    private static boolean matchesFilters(Request request, JsonObject registration) {
        for (Map.Entry<String, String> query : request.query.entrySet()) {
            String key = query.getKey();
            if (!key.startsWith("filters[") || !key.endsWith("]") || key.equals("filters[name]") || query.getValue().isBlank()) {
                continue;
            }
            String field = key.substring("filters[".length(), key.length() - 1);
            Set<String> held = new LinkedHashSet<>();
            for (JsonElement label : array(registration, field)) {
                held.add(slug(label.getAsString()));
            }
            boolean any = false;
            for (String id : query.getValue().split(",")) {
                any |= held.contains(id.trim());
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The account's picks at the fair, by employer id. */
    private static Map<String, JsonObject> picks(Request request, JsonObject account, String fair) {
        Map<String, JsonObject> picks = new LinkedHashMap<>();
        for (JsonObject pick : StudentRoutes.mine(request, "topten", account)) {
            if (fair.equals(AuthRoutes.text(pick, "fair"))) {
                picks.put(AuthRoutes.text(pick, "employer"), pick);
            }
        }
        return picks;
    }

    private static List<JsonObject> registrations(Request request, String fair) {
        return fairRecords(request, "event_registrations", fair);
    }

    private static List<JsonObject> fairRecords(Request request, String array, String fair) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : request.array(array)) {
            JsonObject record = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school")) && fair.equals(AuthRoutes.text(record, "fair"))) {
                records.add(record);
            }
        }
        return records;
    }

    private static JsonObject registration(Request request, String id) {
        for (JsonElement e : request.array("event_registrations")) {
            JsonObject record = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school")) && AuthRoutes.text(record, "id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject fair(Request request, String id) {
        return find(request, "career_fairs", "id", id);
    }

    private static JsonObject employer(Request request, String id) {
        return find(request, "employers", "id", id);
    }

    private static JsonObject map(Request request, String id) {
        return find(request, "booth_maps", "id", id);
    }

    private static JsonObject find(Request request, String array, String key, String id) {
        for (JsonElement e : request.array(array)) {
            JsonObject record = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school")) && AuthRoutes.text(record, key).equals(id)) {
                return record;
            }
        }
        return new JsonObject();
    }

    private static String employerName(Request request, String id) {
        return AuthRoutes.text(employer(request, id), "name");
    }

    /** The fair's days that the registration attends, in the fair's order. */
    private static List<JsonObject> registeredDays(JsonObject fair, JsonObject registration) {
        Set<String> attended = new LinkedHashSet<>();
        for (JsonElement e : array(registration, "days")) {
            attended.add(e.getAsString());
        }
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement e : array(fair, "days")) {
            if (attended.contains(AuthRoutes.text(e.getAsJsonObject(), "id"))) {
                days.add(e.getAsJsonObject());
            }
        }
        return days;
    }

    private static JsonObject booth(JsonObject registration, String day) {
        JsonObject booths = registration.has("booths") ? registration.getAsJsonObject("booths") : new JsonObject();
        return booths.has(day) ? booths.getAsJsonObject(day) : null;
    }

    /** "ongoing" while one of the fair's days runs, "ended" after the last, else "upcoming". */
    private static String status(JsonObject fair) {
        Instant now = Instant.now();
        boolean after = false;
        for (JsonElement e : array(fair, "days")) {
            JsonObject day = e.getAsJsonObject();
            Instant start = StudentRoutes.instant(AuthRoutes.text(day, "start"));
            Instant end = StudentRoutes.instant(AuthRoutes.text(day, "end"));
            if (!now.isBefore(start) && now.isBefore(end)) {
                return "ongoing";
            }
            after |= !now.isBefore(end);
        }
        return after ? "ended" : "upcoming";
    }

    /** [{_id, _label}] of the registration's labels in the field. */
    private static JsonArray labels(JsonObject registration, String field) {
        JsonArray labels = new JsonArray();
        for (JsonElement e : array(registration, field)) {
            JsonObject label = new JsonObject();
            label.addProperty("_id", slug(e.getAsString()));
            label.addProperty("_label", e.getAsString());
            labels.add(label);
        }
        return labels;
    }

    static String slug(String label) {
        return label.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }
}
