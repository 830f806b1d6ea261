// Part of the stand-in server: the signed-in student's profile, app settings, menu, notifications and feedback.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The main screen's school answers, all for the account of the Bearer token (as AuthRoutes finds it):
 * student, student/profile, app/settings, app-structure, my/notifications (the list, one, marking read) and POST feedback
 * (student/documents is DocumentRoutes').
 * <p>
 * State: "student_profiles" (per account: major, gpa, class level, graduation date, followed
 * employers), "app_settings" and "app_structure" ("default" plus per school host overrides),
 * "notifications" (per account), "feedback" (what POST feedback received).
 * Dates in the state may be relative to now ("-3h", "+21d", "now"), see {@link #when(String)}.
 */
final class StudentRoutes {
    private static final String API = "/api/v2/";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private StudentRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "student", StudentRoutes::student);
        router.add("GET", API + "student/profile", StudentRoutes::studentProfile);
        router.add("GET", API + "app/settings", StudentRoutes::settings);
        router.add("GET", API + "app-structure", StudentRoutes::appStructure);
        router.add("GET", API + "my/notifications", StudentRoutes::notifications);
        router.add("GET", API + "my/notifications/{id}", StudentRoutes::notification);
        router.add("PUT", API + "my/notifications/mark-read", StudentRoutes::markAllRead);
        router.add("PUT", API + "my/notifications/{id}/mark-read", StudentRoutes::markRead);
        router.add("PATCH", API + "my/notifications/{id}/mark-read", StudentRoutes::markRead);
        router.add("PATCH", API + "my/multicast-notification/{id}/mark-read", StudentRoutes::markRead);
        router.add("POST", API + "feedback", StudentRoutes::feedback);
    }

    /** GET student: the account's user fields with its student profile. */
    static Response student(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject body = AuthRoutes.user(account);
        JsonObject profile = profile(request, account);
        for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
            if (!entry.getKey().equals("school") && !entry.getKey().equals("account")) {
                body.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        body.addProperty("username", AuthRoutes.text(account, "username"));
        return Response.ok(body);
    }

    /**
     * GET student/profile: the profile an application shows: applicant_type, major (labels),
     * degree_level, graduation_date and profile_is_published, from the account's student profile.
     */
    static Response studentProfile(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject profile = profile(request, account);
        JsonObject body = new JsonObject();
        JsonArray applicantType = new JsonArray();
        JsonObject student = new JsonObject();
        student.addProperty("_id", 1);
        student.addProperty("_label", "Student");
        applicantType.add(student);
        body.add("applicant_type", applicantType);
        body.add("major", profile.has("majors") ? profile.get("majors").deepCopy() : new JsonArray());
        JsonObject degree = new JsonObject();
        degree.addProperty("_label", AuthRoutes.text(profile, "class_level"));
        body.add("degree_level", degree);
        body.addProperty("graduation_date", AuthRoutes.text(profile, "graduation_date"));
        body.addProperty("profile_is_published", flag(profile, "profile_published"));
        return Response.ok(body);
    }

    /**
     * GET app/settings: the school's name, colour and identifier fields, then "app_settings.default",
     * then the school's own entry in "app_settings", each overriding the one before.
     */
    static Response settings(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        return Response.ok(settingsOf(request));
    }

    static JsonObject settingsOf(Request request) {
        JsonObject school = request.school();
        JsonObject identifier = school.has("identifier") ? school.getAsJsonObject("identifier") : new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("school_name", AuthRoutes.text(school, "name"));
        body.addProperty("primary_color", AuthRoutes.text(school, "primary_color"));
        body.addProperty("accent_color", AuthRoutes.text(school, "primary_color"));
        body.addProperty("branding_color", AuthRoutes.text(school, "primary_color"));
        body.addProperty("school_timezone", AuthRoutes.text(identifier, "school_timezone"));
        body.addProperty("country", AuthRoutes.text(identifier, "country"));
        body.addProperty("schoolType", AuthRoutes.text(identifier, "schoolType"));
        body.addProperty("can_signup", identifier.has("can_signup") && identifier.get("can_signup").getAsBoolean());
        body.addProperty("generalAdminEmail", AuthRoutes.text(school, "support_email"));
        body.addProperty("feedbackEmail", school.has("feedback_email") ? AuthRoutes.text(school, "feedback_email") : AuthRoutes.text(school, "support_email"));
        body.addProperty("socketClusterServer", request.host + ":" + SocketHub.PORT);
        JsonObject settings = request.state.has("app_settings") ? request.state.getAsJsonObject("app_settings") : new JsonObject();
        for (String key : new String[] {"default", request.host}) {
            if (settings.has(key)) {
                for (Map.Entry<String, JsonElement> entry : settings.getAsJsonObject(key).entrySet()) {
                    body.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
        return body;
    }

    /**
     * GET app-structure: the school's menu from "app_structure" (its own entry, else "default"). The
     * "event" section is left out while the settings turn every event module off.
     */
    static Response appStructure(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject structures = request.state.has("app_structure") ? request.state.getAsJsonObject("app_structure") : new JsonObject();
        JsonObject menu = structures.has(request.host) ? structures.getAsJsonObject(request.host)
                : structures.has("default") ? structures.getAsJsonObject("default") : new JsonObject();
        menu = menu.deepCopy();
        JsonObject settings = settingsOf(request);
        if (settings.has("eventModule")) {
            boolean any = false;
            for (Map.Entry<String, JsonElement> module : settings.getAsJsonObject("eventModule").entrySet()) {
                any |= module.getValue().getAsBoolean();
            }
            if (!any) {
                menu.remove("event");
            }
        }
        return Response.ok(menu);
    }

    /**
     * GET my/notifications: the account's notifications, newest first, with "totalUnread". Announcements
     * (module "announcement") only with includeAnnouncements=1.
     */
    static Response notifications(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        boolean announcements = "1".equals(request.query("includeAnnouncements"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : mine(request, "notifications", account)) {
            if (announcements || !"announcement".equals(AuthRoutes.text(n, "module"))) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((JsonObject n) -> instant(AuthRoutes.text(n, "time"))).reversed());
        JsonArray models = new JsonArray();
        int unread = 0;
        for (JsonObject n : mine) {
            if (!flag(n, "read")) {
                unread++;
            }
            models.add(item(n, account));
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", models.size());
        body.addProperty("totalUnread", unread);
        return Response.ok(body);
    }

    /** One notification as the list and my/notifications/ID answer it. */
    static JsonObject item(JsonObject n, JsonObject account) {
        JsonObject item = new JsonObject();
        item.addProperty("notification_id", AuthRoutes.text(n, "id"));
        item.addProperty("module", AuthRoutes.text(n, "module"));
        item.addProperty("template", AuthRoutes.text(n, "template"));
        item.addProperty("read_flag", flag(n, "read") ? 1 : 0);
        item.addProperty("time", when(AuthRoutes.text(n, "time")));
        item.addProperty("object_id", AuthRoutes.text(n, "object_id"));
        JsonObject objectClass = new JsonObject();
        objectClass.addProperty("_id", AuthRoutes.text(n, "module"));
        objectClass.addProperty("_label", AuthRoutes.text(n, "module"));
        item.add("object_class", objectClass);
        item.addProperty("url", AuthRoutes.text(n, "url"));
        item.addProperty("icon", AuthRoutes.text(n, "icon"));
        item.addProperty("recipient", AuthRoutes.text(account, "id"));
        item.addProperty("aggregate_flag", 0);
        item.addProperty("count_down", ago(instant(AuthRoutes.text(n, "time"))));
        item.addProperty("employer_id", AuthRoutes.text(n, "employer_id"));
        item.addProperty("company_logo", AuthRoutes.text(n, "company_logo"));
        item.add("other_data", n.has("other_data") ? n.get("other_data").deepCopy() : new JsonObject());
        return item;
    }

    /** GET my/notifications/ID: one of the account's notifications (404 for another's). */
    static Response notification(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject n = notificationOf(request, account, request.param("id"));
        return n == null ? Response.error(404, "no such notification") : Response.ok(item(n, account));
    }

    /**
     * PUT / PATCH my/notifications/ID/mark-read and PATCH my/multicast-notification/ID/mark-read
     * (the flags employer_flag and announcement_flag name the kind of the id, which is one list
     * here): marks the account's notification read; {success, id}.
     */
    static Response markRead(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject n = notificationOf(request, account, request.param("id"));
        if (n == null) {
            return Response.error(404, "no such notification");
        }
        n.addProperty("read", true);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("id", AuthRoutes.text(n, "id"));
        return Response.ok(body);
    }

    /**
     * PUT my/notifications/mark-read: marks all the account's notifications read, announcements only
     * with markAnnouncementsRead=1; {success, marked}.
     */
    static Response markAllRead(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        boolean announcements = "1".equals(request.query("markAnnouncementsRead"));
        int marked = 0;
        for (JsonObject n : mine(request, "notifications", account)) {
            if (!flag(n, "read") && (announcements || !"announcement".equals(AuthRoutes.text(n, "module")))) {
                n.addProperty("read", true);
                marked++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("marked", marked);
        return Response.ok(body);
    }

    /** The account's notification with this id, or null. */
    static JsonObject notificationOf(Request request, JsonObject account, String id) {
        for (JsonObject n : mine(request, "notifications", account)) {
            if (AuthRoutes.text(n, "id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** How long ago, as the list shows it before "ago": "5 minutes", "3 hours", "2 days". */
    static String ago(Instant then) {
        long minutes = Math.max(0, ChronoUnit.MINUTES.between(then, Instant.now()));
        long amount = minutes >= 1440 ? minutes / 1440 : minutes >= 60 ? minutes / 60 : minutes;
        String unit = minutes >= 1440 ? "day" : minutes >= 60 ? "hour" : "minute";
        return amount + " " + unit + (amount == 1 ? "" : "s");
    }

    /** POST feedback {subject, body, internal}: kept in "feedback"; answers {success, id}. */
    static Response feedback(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = request.bodyJson();
        if (AuthRoutes.text(in, "body").isBlank()) {
            return AuthRoutes.refusal(400, "UNKNOWN", "The feedback is empty.", new JsonObject());
        }
        JsonArray all = request.array("feedback");
        JsonObject stored = new JsonObject();
        stored.addProperty("id", String.valueOf(all.size() + 1));
        stored.addProperty("school", request.host);
        stored.addProperty("account", AuthRoutes.text(account, "id"));
        stored.addProperty("subject", AuthRoutes.text(in, "subject"));
        stored.addProperty("body", AuthRoutes.text(in, "body"));
        stored.addProperty("internal", in.has("internal") && in.get("internal").getAsBoolean());
        stored.addProperty("received", ISO.format(Instant.now()));
        all.add(stored);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("id", AuthRoutes.text(stored, "id"));
        return Response.ok(body);
    }

    /** The account's entry in "student_profiles", or an empty object. */
    static JsonObject profile(Request request, JsonObject account) {
        List<JsonObject> profiles = mine(request, "student_profiles", account);
        return profiles.isEmpty() ? new JsonObject() : profiles.get(0);
    }

    /** The records of the state's array whose "school" is this host and "account" the account's id. */
    static List<JsonObject> mine(Request request, String array, JsonObject account) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : request.array(array)) {
            JsonObject record = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school"))
                    && AuthRoutes.text(account, "id").equals(AuthRoutes.text(record, "account"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The page of the list that the query's page (from 1) and perPage (default 20) select. */
    static <T> List<T> page(Request request, List<T> all) {
        int page = Math.max(1, number(request.query("page"), 1));
        int perPage = Math.max(1, number(request.query("perPage"), 20));
        int from = Math.min(all.size(), (page - 1) * perPage);
        return all.subList(from, Math.min(all.size(), from + perPage));
    }

    /** True for a JSON true, 1 or "1". */
    static boolean flag(JsonObject object, String name) {
        if (!object.has(name) || object.get(name).isJsonNull()) {
            return false;
        }
        String value = object.get(name).getAsString();
        return value.equals("true") || value.equals("1");
    }

    /**
     * A state date as the app reads it ("yyyy-MM-dd'T'HH:mm:ssZ", UTC): "now", "+Nd"/"-Nd" (days),
     * "+Nh"/"-Nh" (hours) and "+Nm"/"-Nm" (minutes) are relative to now; anything else is kept as given.
     */
    static String when(String spec) {
        return spec.isEmpty() || !relative(spec) ? spec : ISO.format(instant(spec));
    }

    /** The instant of a state date; a fixed date it cannot read counts as the epoch. */
    static Instant instant(String spec) {
        Instant now = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        if (spec.equals("now")) {
            return now;
        }
        if (relative(spec)) {
            long amount = Long.parseLong(spec.substring(0, spec.length() - 1).replace("+", ""));
            char unit = spec.charAt(spec.length() - 1);
            return now.plus(amount, unit == 'd' ? ChronoUnit.DAYS : unit == 'h' ? ChronoUnit.HOURS : ChronoUnit.MINUTES);
        }
        try {
            return ISO.parse(spec, Instant::from);
        } catch (RuntimeException e) {
            return Instant.EPOCH;
        }
    }

    private static boolean relative(String spec) {
        return spec.equals("now") || spec.matches("[+-]\\d+[dhm]");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
