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
 * POST / DELETE jobs/{id}/favorite and jobs/{id}/dismiss, jobs/{id} (the detail; it records a view)
 * and jobs/{id}/my/application (the application sent, with its documents).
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
        router.add("GET", API + "jobs/{id}", JobRoutes::detail);
        router.add("GET", API + "jobs/{id}/my/application", JobRoutes::myApplication);
    }

    /**
     * GET jobs?view=V: "track" the viewed jobs (latest view first), "favorite" the favourites, any
     * other view every open job of the school (view=cf: those a career fair offers, "fair_jobs");
     * the last two newest first. filters[employers]=a,b keeps those employers' jobs. filters[keywords] matches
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
                        || (!view.equals("favorite") && closed(job)) || (view.equals("cf") && cfJobId(request, id).isEmpty())) {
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
            String employers = request.query("filters[employers]");
            if (employers != null && !employers.isBlank() && !List.of(employers.split(",")).contains(AuthRoutes.text(job, "employer_id"))) {
                continue;
            }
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
        if (view.equals("all_jobs")) {
            return allJobs(request, account, matching);
        }
        return Response.ok(models(request, account, StudentRoutes.page(request, matching), matching.size()));
    }

    /**
     * view=all_jobs: the open jobs that the search's criteria accept (JobSearchRoutes: the query's
     * filters, or the saved search of agent_id), sorted by sort=kwmatch (keyword words in the
     * title, then the nearest), deadline (soonest) or else newest first, paged by perPage or else
     * job_search.per_page. A first page with keywords or a location is kept as a recent search.
     */
    static Response allJobs(Request request, JsonObject account, List<JsonObject> open) {
        JsonObject criteria = JobSearchRoutes.criteria(request, account);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject job : open) {
            if (JobSearchRoutes.accepts(request, account, job, criteria)) {
                matching.add(job);
            }
        }
        String sort = request.query("sort") == null ? "" : request.query("sort");
        if (sort.equals("kwmatch")) {
            matching.sort(Comparator.comparing((JsonObject job) -> -JobSearchRoutes.keywordScore(job, criteria))
                    .thenComparing(job -> JobSearchRoutes.distance(request, job, criteria)));
        } else if (sort.equals("deadline")) {
            matching.sort(Comparator.comparing((JsonObject job) -> StudentRoutes.instant(AuthRoutes.text(job, "deadline"))));
        }
        JsonObject settings = request.state.has("job_search") ? request.state.getAsJsonObject("job_search") : new JsonObject();
        int perPage = request.query("perPage") != null ? Integer.parseInt(request.query("perPage"))
                : settings.has("per_page") ? settings.get("per_page").getAsInt() : 20;
        int page = request.query("page") == null ? 1 : Math.max(1, Integer.parseInt(request.query("page")));
        if (page == 1 && !"1".equals(request.query("is_agent"))) {
            JobSearchRoutes.remember(request, account, criteria);
        }
        int from = Math.min(matching.size(), (page - 1) * perPage);
        return Response.ok(models(request, account, matching.subList(from, Math.min(matching.size(), from + perPage)), matching.size()));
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
     * GET jobs/{id}: the job as the lists give it, plus its employer (job_emp), location, dates
     * (job_dates: the application window, from "opens" or the posting date to the deadline), how
     * to apply (contact_blurb), contact, the documents its application form asks for, whether the
     * account applied (application_status "applied") and, for on-campus interview jobs, the
     * schedules and the account's interview (ocr_interview_status, interview_id). Viewing the job
     * puts it first in the account's viewed jobs. A path that names no job is left to other routes.
     */
    static Response detail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject job = job(request, request.param("id"));
        if (job == null) {
            return null;
        }
        String id = AuthRoutes.text(job, "job_id");
        unmark(request, "job_views", account, id);
        JsonObject view = new JsonObject();
        view.addProperty("school", request.host);
        view.addProperty("account", AuthRoutes.text(account, "id"));
        view.addProperty("job", id);
        view.addProperty("viewed", StudentRoutes.when("now"));
        request.array("job_views").add(view);

        JsonObject item = listed(request, account, job, ids(request, "job_favorites", account), ids(request, "job_dismissals", account));
        JsonObject employer = employer(request, AuthRoutes.text(job, "employer_id"));
        JsonObject emp = new JsonObject();
        emp.addProperty("employer_id", AuthRoutes.text(job, "employer_id"));
        emp.addProperty("name", AuthRoutes.text(employer, "name"));
        emp.addProperty("hide_from_student", StudentRoutes.flag(employer, "hide_from_student"));
        item.add("job_emp", emp);
        JsonArray locations = new JsonArray();
        if (!AuthRoutes.text(job, "job_location").isEmpty()) {
            JsonObject location = new JsonObject();
            location.addProperty("address_text", AuthRoutes.text(job, "job_location"));
            locations.add(location);
        }
        item.add("location", locations);
        String opens = job.has("opens") ? AuthRoutes.text(job, "opens") : AuthRoutes.text(job, "postdate");
        JsonObject dates = new JsonObject();
        dates.addProperty("start", StudentRoutes.when(opens));
        dates.addProperty("end", StudentRoutes.when(AuthRoutes.text(job, "deadline")));
        item.add("job_dates", dates);
        boolean notStarted = StudentRoutes.instant(opens).isAfter(Instant.now());
        item.addProperty("application_window", closed(job) ? "not_accepting_applications" : notStarted ? "not_started_yet" : "open");
        item.addProperty("not_accepting_application", closed(job) || notStarted);
        String qualification = qualification(request, account, job);
        item.addProperty("not_qualified", qualification.equals("Not Qualified"));
        item.add("major", labels(array(job, "majors")));
        item.addProperty("qualifications", AuthRoutes.text(job, "qualifications"));
        item.addProperty("contact_blurb", AuthRoutes.text(job, "how_to_apply"));
        item.add("job_contact", job.has("contact") ? job.get("contact").deepCopy() : new JsonObject());
        item.addProperty("resume_mode", "csm");
        JsonArray required = new JsonArray();
        JsonArray additional = new JsonArray();
        for (JsonObject field : ApplicationRoutes.formFields(request, id)) {
            if (ApplicationRoutes.DOCUMENT_FIELDS.contains(AuthRoutes.text(field, "key"))) {
                JsonObject label = new JsonObject();
                label.addProperty("_id", AuthRoutes.text(field, "key"));
                label.addProperty("_label", AuthRoutes.text(field, "name"));
                (StudentRoutes.flag(field, "required") ? required : additional).add(label);
            }
        }
        item.add("documents_required", required);
        item.add("additional_documents", additional);

        JsonObject application = null;
        for (JsonObject a : StudentRoutes.mine(request, "job_applications", account)) {
            if (id.equals(AuthRoutes.text(a, "job"))) {
                application = a;
            }
        }
        item.addProperty("application_status", application == null ? "" : "applied");
        if (application != null) {
            item.addProperty("submitted_on", StudentRoutes.when(AuthRoutes.text(application, "submitted")));
        }
        if (StudentRoutes.flag(job, "ocr")) {
            JsonArray schedules = new JsonArray();
            String mode = "preselect";
            for (JsonObject schedule : ApplicationRoutes.schedules(request, id)) {
                schedules.add(ApplicationRoutes.scheduleEntry(schedule));
                mode = AuthRoutes.text(schedule, "type").equals("O") ? "open_schedule" : mode;
            }
            item.add("schedules", schedules);
            item.addProperty("ocr_interview_mode", mode);
            JsonObject interview = application == null ? null
                    : ApplicationRoutes.interview(request, account, AuthRoutes.text(application, "interview_id"));
            item.addProperty("ocr_interview_status", interview == null ? "" : AuthRoutes.text(interview, "status"));
            item.addProperty("interview_id", interview == null ? "" : AuthRoutes.text(interview, "id"));
            item.addProperty("applicationWindowClosed", closed(job));
            JsonObject noLimit = new JsonObject();
            noLimit.addProperty("limit_reached", false);
            item.add("multi_position_application_info", noLimit);
            item.add("student_schedule_limit_info", noLimit.deepCopy());
        }
        return Response.ok(item);
    }

    /**
     * GET jobs/{id}/my/application: the account's application to the job, {documents: [{type,
     * title, label, url}], notes}; 404 when it sent none.
     */
    static Response myApplication(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject application = null;
        for (JsonObject a : StudentRoutes.mine(request, "job_applications", account)) {
            if (AuthRoutes.text(a, "job").equals(request.param("id"))) {
                application = a;
            }
        }
        if (application == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "You have not applied to this job.", new JsonObject());
        }
        JsonArray documents = new JsonArray();
        JsonObject sent = application.has("documents") ? application.getAsJsonObject("documents") : new JsonObject();
        for (String key : sent.keySet()) {
            List<String> files = new ArrayList<>();
            if (sent.get(key).isJsonArray()) {
                files.addAll(strings(sent.getAsJsonArray(key)));
            } else {
                files.add(sent.get(key).getAsString());
            }
            for (String file : files) {
                JsonObject document = ApplicationRoutes.document(request, account, file);
                JsonObject entry = new JsonObject();
                entry.addProperty("type", ApplicationRoutes.documentTypeLabel(key));
                entry.addProperty("title", AuthRoutes.text(document, "label"));
                entry.addProperty("label", AuthRoutes.text(document, "label") + ".pdf");
                entry.addProperty("url", "https://" + request.host + "/utils/getfile.php?id=" + file);
                documents.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("documents", documents);
        body.addProperty("notes", AuthRoutes.text(application, "notes"));
        body.addProperty("show_promote_me", false);
        return Response.ok(body);
    }

    private static JsonArray labels(JsonArray names) {
        JsonArray labels = new JsonArray();
        for (JsonElement name : names) {
            JsonObject label = new JsonObject();
            label.addProperty("_id", name.getAsString().toLowerCase(Locale.ROOT).replace(' ', '_'));
            label.addProperty("_label", name.getAsString());
            labels.add(label);
        }
        return labels;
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
        item.addProperty("cf_job_id", cfJobId(request, id));
        return item;
    }

    /** The job's id at a career fair ("fair_jobs"), or "" for a job no fair offers. */
    private static String cfJobId(Request request, String jobId) {
        for (JsonElement e : request.array("fair_jobs")) {
            JsonObject record = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(record, "school")) && jobId.equals(AuthRoutes.text(record, "job"))) {
                return AuthRoutes.text(record, "cf_job_id");
            }
        }
        return "";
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

    static boolean matches(Request request, JsonObject job, String keywords) {
        String text = (AuthRoutes.text(job, "job_title") + " " + AuthRoutes.text(job, "job_location") + " "
                + AuthRoutes.text(employer(request, AuthRoutes.text(job, "employer_id")), "name")).toLowerCase(Locale.ROOT);
        for (String word : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static boolean closed(JsonObject job) {
        return !AuthRoutes.text(job, "deadline").isEmpty() && StudentRoutes.instant(AuthRoutes.text(job, "deadline")).isBefore(Instant.now());
    }

    static List<JsonObject> schoolJobs(Request request) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement e : request.array("jobs")) {
            if (request.host.equalsIgnoreCase(AuthRoutes.text(e.getAsJsonObject(), "school"))) {
                jobs.add(e.getAsJsonObject());
            }
        }
        return jobs;
    }

    static JsonObject job(Request request, String id) {
        for (JsonObject job : schoolJobs(request)) {
            if (AuthRoutes.text(job, "job_id").equals(id)) {
                return job;
            }
        }
        return null;
    }

    static JsonObject employer(Request request, String id) {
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
