// Part of the stand-in server: the signed-in student's profile, app settings, menu, notifications, documents and feedback.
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
 * student, app/settings, app-structure, my/notifications, student/documents and POST feedback.
 * <p>
 * State: "student_profiles" (per account: major, gpa, class level, graduation date, followed
 * employers), "app_settings" and "app_structure" ("default" plus per school host overrides),
 * "notifications" and "documents" (per account), "feedback" (what POST feedback received).
 * Dates in the state may be relative to now ("-3h", "+21d", "now"), see {@link #when(String)}.
 */
final class StudentRoutes {
    private static final String API = "/api/v2/";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private StudentRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "student", StudentRoutes::student);
        router.add("GET", API + "app/settings", StudentRoutes::settings);
        router.add("GET", API + "app-structure", StudentRoutes::appStructure);
        router.add("GET", API + "my/notifications", StudentRoutes::notifications);
        router.add("GET", API + "student/documents", StudentRoutes::documents);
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
        body.addProperty("socketClusterServer", request.host);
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
            boolean read = n.has("read") && n.get("read").getAsBoolean();
            if (!read) {
                unread++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("notification_id", AuthRoutes.text(n, "id"));
            item.addProperty("module", AuthRoutes.text(n, "module"));
            item.addProperty("template", AuthRoutes.text(n, "template"));
            item.addProperty("read_flag", read ? 1 : 0);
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
            item.addProperty("count_down", AuthRoutes.text(n, "count_down"));
            item.addProperty("employer_id", AuthRoutes.text(n, "employer_id"));
            item.addProperty("company_logo", AuthRoutes.text(n, "company_logo"));
            item.add("other_data", n.has("other_data") ? n.get("other_data").deepCopy() : new JsonObject());
            models.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", models.size());
        body.addProperty("totalUnread", unread);
        return Response.ok(body);
    }

    /**
     * GET student/documents: the account's documents, filtered by approved=0|1, comments=1 (a review
     * comment is present), resubmitted=0|1 and document_type, newest first (sort=!modified), paged
     * by page and perPage.
     */
    static Response documents(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject d : mine(request, "documents", account)) {
            if (request.query("approved") != null && flag(d, "approved") != "1".equals(request.query("approved"))) {
                continue;
            }
            if ("1".equals(request.query("comments")) && AuthRoutes.text(d, "review_comment").isEmpty()) {
                continue;
            }
            if (request.query("resubmitted") != null && flag(d, "resubmitted") != "1".equals(request.query("resubmitted"))) {
                continue;
            }
            if (request.query("document_type") != null && !request.query("document_type").equalsIgnoreCase(AuthRoutes.text(d, "document_type"))) {
                continue;
            }
            matching.add(d);
        }
        matching.sort(Comparator.comparing((JsonObject d) -> instant(AuthRoutes.text(d, "modified"))).reversed());
        JsonArray models = new JsonArray();
        for (JsonObject d : page(request, matching)) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", AuthRoutes.text(d, "id"));
            item.addProperty("student_document_id", AuthRoutes.text(d, "id"));
            item.addProperty("uploadedFileId", AuthRoutes.text(d, "uploaded_file_id"));
            item.addProperty("document_label", AuthRoutes.text(d, "label"));
            JsonObject type = new JsonObject();
            type.addProperty("_id", AuthRoutes.text(d, "document_type"));
            type.addProperty("_label", AuthRoutes.text(d, "document_type"));
            item.add("document_type", type);
            item.addProperty("approved", flag(d, "approved"));
            item.addProperty("status", AuthRoutes.text(d, "status"));
            item.add("review_status", d.has("review_status") ? d.get("review_status").deepCopy() : new JsonObject());
            item.addProperty("review_comment", AuthRoutes.text(d, "review_comment"));
            item.addProperty("resubmitted", flag(d, "resubmitted"));
            item.addProperty("private", flag(d, "private"));
            item.addProperty("locked", flag(d, "locked"));
            JsonObject defaultResume = new JsonObject();
            defaultResume.addProperty("_id", flag(d, "default_resume"));
            item.add("default_resume", defaultResume);
            item.addProperty("modified", when(AuthRoutes.text(d, "modified")));
            models.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", matching.size());
        return Response.ok(body);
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
