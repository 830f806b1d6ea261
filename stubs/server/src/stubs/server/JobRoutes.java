// Part of the stand-in server: job lists, discovery carousels, favourites, dismissals and applications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The school's jobs for the account of the Bearer token: jobs?view=track|favorite|... (models,
 * total), jobs/my/applications, jobs/discovery (carousels), jobs/discovery/qualified-status, and
 * POST / DELETE jobs/{id}/favorite and jobs/{id}/dismiss.
 * <p>
 * State: "employers" and "jobs" (per school), and per account "job_favorites", "job_dismissals",
 * "job_views" and "job_applications". A job's "majors" and "min_gpa" against the account's
 * student profile decide "qualified". A dismissed job leaves every list but the viewed (track)
 * one, where it stays with not_interested; dismissing also drops the favourite, favouriting drops
 * the dismissal.
 */
final class JobRoutes {
    private static final String API = "/api/v2/";

    private JobRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "jobs", JobRoutes::list);
        router.add("GET", API + "jobs/my/applications", JobRoutes::applications);
        router.add("GET", API + "jobs/discovery", JobRoutes::discovery);
        router.add("GET", API + "jobs/discovery/qualified-status", JobRoutes::qualifiedStatus);
        router.add("POST", API + "jobs/{id}/favorite", request -> mark(request, "job_favorites", true));
        router.add("DELETE", API + "jobs/{id}/favorite", request -> mark(request, "job_favorites", false));
        router.add("POST", API + "jobs/{id}/dismiss", request -> mark(request, "job_dismissals", true));
        router.add("DELETE", API + "jobs/{id}/dismiss", request -> mark(request, "job_dismissals", false));
    }

    /**
     * GET jobs?view=V: "track" the viewed jobs (latest view first), "favorite" the favourites, any
     * other view every open job of the school; the last two newest first. filters[keywords] matches
     * title, employer or location; filters[job_end]=N keeps jobs whose deadline is within N days;
     * filters[exclude_applied_jobs]=1 drops applied jobs. Paged by page and perPage.
     */
    static Response list(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String view = request.query("view") == null ? "" : request.query("view");
        List<JsonObject> jobs = new ArrayList<>();
        if (view.equals("track")) {
            List<JsonObject> views = StudentRoutes.mine(request, "job_views", account);
            views.sort(Comparator.comparing((JsonObject v) -> StudentRoutes.instant(AuthRoutes.text(v, "viewed"))).reversed());
            for (JsonObject v : views) {
                JsonObject job = job(request, AuthRoutes.text(v, "job"));
                if (job != null && !jobs.contains(job)) {
                    jobs.add(job);
                }
            }
        } else {
            Set<String> favorites = ids(request, "job_favorites", account);
            Set<String> dismissed = ids(request, "job_dismissals", account);
            for (JsonObject job : schoolJobs(request)) {
                String id = AuthRoutes.text(job, "job_id");
                if (dismissed.contains(id) || (view.equals("favorite") && !favorites.contains(id))
                        || (!view.equals("favorite") && closed(job))) {
                    continue;
                }
                jobs.add(job);
            }
            jobs.sort(Comparator.comparing((JsonObject job) -> StudentRoutes.instant(AuthRoutes.text(job, "postdate"))).reversed());
        }
        String keywords = request.query("filters[keywords]");
        String jobEnd = request.query("filters[job_end]");
        Set<String> applied = ids(request, "job_applications", account);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject job : jobs) {
            if (keywords != null && !keywords.isBlank() && !matches(request, job, keywords)) {
                continue;
            }
            if (jobEnd != null && !jobEnd.isBlank()) {
                Instant deadline = StudentRoutes.instant(AuthRoutes.text(job, "deadline"));
                Instant now = Instant.now();
                if (deadline.isBefore(now) || deadline.isAfter(now.plus(Long.parseLong(jobEnd.trim()), ChronoUnit.DAYS))) {
                    continue;
                }
            }
            if ("1".equals(request.query("filters[exclude_applied_jobs]")) && applied.contains(AuthRoutes.text(job, "job_id"))) {
                continue;
            }
            matching.add(job);
        }
        return Response.ok(models(request, account, StudentRoutes.page(request, matching), matching.size()));
    }

    /** GET jobs/my/applications: the applied jobs, latest application first, with their status. */
    static Response applications(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        List<JsonObject> applications = StudentRoutes.mine(request, "job_applications", account);
        applications.sort(Comparator.comparing((JsonObject a) -> StudentRoutes.instant(AuthRoutes.text(a, "submitted"))).reversed());
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject application : applications) {
            JsonObject job = job(request, AuthRoutes.text(application, "job"));
            if (job != null) {
                jobs.add(job);
            }
        }
        return Response.ok(models(request, account, StudentRoutes.page(request, jobs), jobs.size()));
    }

    /**
     * GET jobs/discovery: {"models": {"jobs": {carousel: {"title", "jobs"}}}} with the carousels
     * recently_applied (open jobs of the employers or job types of the latest applications),
     * major (jobs open to the student's major), following_employer (jobs of followed employers),
     * recent (posted in the last 14 days) and trending (most viewed). Each leaves out applied and
     * dismissed jobs and holds at most 10.
     */
    static Response discovery(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject profile = StudentRoutes.profile(request, account);
        Set<String> applied = ids(request, "job_applications", account);
        Set<String> dismissed = ids(request, "job_dismissals", account);
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject job : schoolJobs(request)) {
            String id = AuthRoutes.text(job, "job_id");
            if (!applied.contains(id) && !dismissed.contains(id) && !closed(job)) {
                open.add(job);
            }
        }
        open.sort(Comparator.comparing((JsonObject job) -> StudentRoutes.instant(AuthRoutes.text(job, "postdate"))).reversed());

        List<JsonObject> applications = StudentRoutes.mine(request, "job_applications", account);
        applications.sort(Comparator.comparing((JsonObject a) -> StudentRoutes.instant(AuthRoutes.text(a, "submitted"))).reversed());
        Set<String> appliedEmployers = new LinkedHashSet<>();
        Set<String> appliedTypes = new LinkedHashSet<>();
        String latestTitle = "";
        for (JsonObject application : applications) {
            JsonObject job = job(request, AuthRoutes.text(application, "job"));
            if (job != null) {
                latestTitle = latestTitle.isEmpty() ? AuthRoutes.text(job, "job_title") : latestTitle;
                appliedEmployers.add(AuthRoutes.text(job, "employer_id"));
                for (JsonElement type : array(job, "job_type")) {
                    appliedTypes.add(type.getAsString());
                }
            }
        }
        List<JsonObject> similar = new ArrayList<>();
        List<JsonObject> major = new ArrayList<>();
        List<JsonObject> following = new ArrayList<>();
        List<JsonObject> recent = new ArrayList<>();
        Set<String> followed = strings(array(profile, "followed_employers"));
        String studentMajor = AuthRoutes.text(profile, "major");
        Instant twoWeeksAgo = Instant.now().minus(14, ChronoUnit.DAYS);
        for (JsonObject job : open) {
            boolean sameType = false;
            for (JsonElement type : array(job, "job_type")) {
                sameType |= appliedTypes.contains(type.getAsString());
            }
            if (appliedEmployers.contains(AuthRoutes.text(job, "employer_id")) || sameType) {
                similar.add(job);
            }
            if (!studentMajor.isEmpty() && strings(array(job, "majors")).contains(studentMajor)) {
                major.add(job);
            }
            if (followed.contains(AuthRoutes.text(job, "employer_id"))) {
                following.add(job);
            }
            if (StudentRoutes.instant(AuthRoutes.text(job, "postdate")).isAfter(twoWeeksAgo)) {
                recent.add(job);
            }
        }
        List<JsonObject> trending = new ArrayList<>(open);
        trending.sort(Comparator.comparing((JsonObject job) -> job.has("views") ? job.get("views").getAsInt() : 0).reversed());

        JsonObject carousels = new JsonObject();
        carousels.add("recently_applied", carousel(request, account,
                latestTitle.isEmpty() ? "Similar to jobs you applied to" : "Because you applied to " + latestTitle, similar));
        carousels.add("major", carousel(request, account, studentMajor.isEmpty() ? "For your major" : "For " + studentMajor + " majors", major));
        carousels.add("following_employer", carousel(request, account, "From employers you follow", following));
        carousels.add("recent", carousel(request, account, "Recently posted", recent));
        carousels.add("trending", carousel(request, account, "Trending at " + AuthRoutes.text(request.school(), "name"), trending));
        JsonObject models = new JsonObject();
        models.add("jobs", carousels);
        JsonObject body = new JsonObject();
        body.add("models", models);
        return Response.ok(body);
    }

    /** GET jobs/discovery/qualified-status?jobs=a,b: {"qualified": {id: "Applied"|"Qualified"|"Not Qualified"}}. */
    static Response qualifiedStatus(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject qualified = new JsonObject();
        String ids = request.query("jobs") == null ? "" : request.query("jobs");
        for (String id : ids.split(",")) {
            JsonObject job = job(request, id.trim());
            if (job != null) {
                qualified.addProperty(id.trim(), qualification(request, account, job));
            }
        }
        JsonObject body = new JsonObject();
        body.add("qualified", qualified);
        return Response.ok(body);
    }

    /**
     * POST adds and DELETE removes the account's record for the job in the array ("job_favorites"
     * or "job_dismissals"). Answers {"added"} / {"removed"} for favourites and {"dismissed"} /
     * {"deleted"} for dismissals.
     */
    static Response mark(Request request, String array, boolean add) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject job = job(request, request.param("id"));
        if (job == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This job is not available.", new JsonObject());
        }
        String id = AuthRoutes.text(job, "job_id");
        unmark(request, array, account, id);
        if (add) {
            JsonObject record = new JsonObject();
            record.addProperty("school", request.host);
            record.addProperty("account", AuthRoutes.text(account, "id"));
            record.addProperty("job", id);
            record.addProperty("time", StudentRoutes.when("now"));
            request.array(array).add(record);
            unmark(request, array.equals("job_favorites") ? "job_dismissals" : "job_favorites", account, id);
        }
        JsonObject body = new JsonObject();
        body.addProperty(array.equals("job_favorites") ? (add ? "added" : "removed") : (add ? "dismissed" : "deleted"), true);
        return Response.ok(body);
    }

    private static void unmark(Request request, String array, JsonObject account, String jobId) {
        JsonArray records = request.array(array);
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school"))
                    && AuthRoutes.text(account, "id").equals(AuthRoutes.text(record, "account"))
                    && jobId.equals(AuthRoutes.text(record, "job"))) {
                records.remove(i);
            }
        }
    }

    private static JsonObject carousel(Request request, JsonObject account, String title, List<JsonObject> jobs) {
        JsonObject carousel = new JsonObject();
        carousel.addProperty("title", title);
        carousel.add("jobs", models(request, account, jobs.subList(0, Math.min(10, jobs.size())), jobs.size()).get("models"));
        return carousel;
    }

    /** {"models": [job...], "total": total}, each job as the lists give it for this account. */
    private static JsonObject models(Request request, JsonObject account, List<JsonObject> jobs, int total) {
        Set<String> favorites = ids(request, "job_favorites", account);
        Set<String> dismissed = ids(request, "job_dismissals", account);
        JsonArray models = new JsonArray();
        for (JsonObject job : jobs) {
            models.add(listed(request, account, job, favorites, dismissed));
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", total);
        return body;
    }

    private static JsonObject listed(Request request, JsonObject account, JsonObject job, Set<String> favorites, Set<String> dismissed) {
        String id = AuthRoutes.text(job, "job_id");
        JsonObject employer = employer(request, AuthRoutes.text(job, "employer_id"));
        JsonObject application = null;
        for (JsonObject a : StudentRoutes.mine(request, "job_applications", account)) {
            if (id.equals(AuthRoutes.text(a, "job"))) {
                application = a;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("job_id", id);
        item.addProperty("visual_id", id);
        item.addProperty("job_title", AuthRoutes.text(job, "job_title"));
        item.addProperty("job_desc", AuthRoutes.text(job, "description"));
        item.addProperty("employer_id", AuthRoutes.text(job, "employer_id"));
        item.addProperty("name", AuthRoutes.text(employer, "name"));
        item.addProperty("employer_logo", AuthRoutes.text(employer, "logo"));
        item.addProperty("blind_flag", StudentRoutes.flag(job, "blind"));
        item.addProperty("job_location", AuthRoutes.text(job, "job_location"));
        String start = StudentRoutes.when(AuthRoutes.text(job, "postdate"));
        String end = StudentRoutes.when(AuthRoutes.text(job, "deadline"));
        JsonObject times = new JsonObject();
        times.addProperty("job_start", start);
        times.addProperty("job_end", end);
        item.add("mobile_jobs_iso_times", times);
        item.addProperty("postdate", start);
        item.addProperty("deadline", end);
        item.addProperty("ocr_flag", StudentRoutes.flag(job, "ocr"));
        item.addProperty("ocr_model", AuthRoutes.text(job, "ocr_model"));
        item.addProperty("in_app_application", StudentRoutes.flag(job, "in_app_application"));
        String remote = AuthRoutes.text(job, "remote_onsite");
        JsonObject remoteOnsite = new JsonObject();
        remoteOnsite.addProperty("_id", remote);
        remoteOnsite.addProperty("_label", remote.equals("onsite") ? "On-site" : remote.equals("remote") ? "Remote" : "Hybrid");
        item.add("symp_remote_onsite", remoteOnsite);
        JsonArray types = new JsonArray();
        for (JsonElement type : array(job, "job_type")) {
            JsonObject t = new JsonObject();
            t.addProperty("_id", type.getAsString().toLowerCase(Locale.ROOT).replace(' ', '_'));
            t.addProperty("_label", type.getAsString());
            types.add(t);
        }
        item.add("job_type", types);
        JsonObject pay = job.has("compensation") ? job.getAsJsonObject("compensation") : new JsonObject();
        item.addProperty("compensation_from", AuthRoutes.text(pay, "from"));
        item.addProperty("compensation_to", AuthRoutes.text(pay, "to"));
        JsonObject frequency = new JsonObject();
        frequency.addProperty("_id", AuthRoutes.text(pay, "frequency").toLowerCase(Locale.ROOT));
        frequency.addProperty("_label", AuthRoutes.text(pay, "frequency"));
        item.add("compensation_frequency", frequency);
        item.addProperty("qualified", qualification(request, account, job));
        item.addProperty("favorite", favorites.contains(id));
        item.addProperty("not_interested", dismissed.contains(id));
        item.addProperty("needs_attention_status", application == null ? "" : AuthRoutes.text(application, "needs_attention_status"));
        item.addProperty("interview_id", application == null ? "" : AuthRoutes.text(application, "interview_id"));
        if (application != null) {
            item.addProperty("application_status", AuthRoutes.text(application, "status"));
            item.addProperty("submitted_on", StudentRoutes.when(AuthRoutes.text(application, "submitted")));
        }
        item.addProperty("cf_job_id", "");
        return item;
    }

    /** "Applied" once the account applied; else "Qualified" when the profile's major and GPA meet the job's. */
    private static String qualification(Request request, JsonObject account, JsonObject job) {
        String id = AuthRoutes.text(job, "job_id");
        if (ids(request, "job_applications", account).contains(id)) {
            return "Applied";
        }
        JsonObject profile = StudentRoutes.profile(request, account);
        Set<String> majors = strings(array(job, "majors"));
        boolean majorOk = majors.isEmpty() || majors.contains(AuthRoutes.text(profile, "major"));
        boolean gpaOk = !job.has("min_gpa") || (profile.has("gpa") && profile.get("gpa").getAsDouble() >= job.get("min_gpa").getAsDouble());
        return majorOk && gpaOk ? "Qualified" : "Not Qualified";
    }

    private static boolean matches(Request request, JsonObject job, String keywords) {
        String text = (AuthRoutes.text(job, "job_title") + " " + AuthRoutes.text(job, "job_location") + " "
                + AuthRoutes.text(employer(request, AuthRoutes.text(job, "employer_id")), "name")).toLowerCase(Locale.ROOT);
        for (String word : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean closed(JsonObject job) {
        return !AuthRoutes.text(job, "deadline").isEmpty() && StudentRoutes.instant(AuthRoutes.text(job, "deadline")).isBefore(Instant.now());
    }

    private static List<JsonObject> schoolJobs(Request request) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement e : request.array("jobs")) {
            if (request.host.equalsIgnoreCase(AuthRoutes.text(e.getAsJsonObject(), "school"))) {
                jobs.add(e.getAsJsonObject());
            }
        }
        return jobs;
    }

    private static JsonObject job(Request request, String id) {
        for (JsonObject job : schoolJobs(request)) {
            if (AuthRoutes.text(job, "job_id").equals(id)) {
                return job;
            }
        }
        return null;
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

    /** The job ids of the account's records in the array. */
    private static Set<String> ids(Request request, String array, JsonObject account) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject record : StudentRoutes.mine(request, array, account)) {
            ids.add(AuthRoutes.text(record, "job"));
        }
        return ids;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> strings = new LinkedHashSet<>();
        for (JsonElement e : array) {
            strings.add(e.getAsString());
        }
        return strings;
    }
}
