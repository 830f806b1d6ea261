// Part of the stand-in server: application forms, applications sent, on-campus interview schedules and interviews.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Applying to a job and booking an on-campus interview, for the account of the Bearer token:
 * jobresumes/form-structure and ocr-interviews/form-structure (the fields an application asks for),
 * picklists/ocr_interview/schedule and /timeslot (the schedules open for sign-up and their free
 * slots), ocr/schedule/{id} (a schedule's dates), POST jobresumes (apply), POST ocr-interviews
 * (book a slot: for an interview the student was invited to, or by applying to an open schedule),
 * DELETE ocr-interviews/withdraw?object={interview}, and my/interview/{id} (GET, DELETE declines),
 * PATCH my/interview/{id}/undo-decline.
 * <p>
 * State: "job_forms" (the fields per job id, else "default": key, name, blurb, required, and for
 * other_documents an "optional" list of named documents), "ocr_schedules" (per school and job:
 * type, dates, place, timeslots), "interviews" (per account: job, schedule, status schedule |
 * scheduled | requested | declined, timeslot); an application goes into "job_applications" with
 * the documents sent (uploaded file ids from "documents"), so the job lists see it. A missing
 * required field is refused with 400 {"errors": {"error_message", "field_errors": {field:
 * {"_error_message"}}}}; a slot another student holds with 409 OCR_SCHEDULE_CONFLICT. Declining
 * and undoing a decline follow the settings ocrDeclineInterview and allowReverseDeclineInterview.
 */
final class ApplicationRoutes {
    private static final String API = "/api/v2/";
    /** The form fields that attach documents. */
    static final Set<String> DOCUMENT_FIELDS = Set.of("resume", "cover_letter", "transcript", "writing_sample", "student_employment", "other_documents");
    /** The name under which the app reads each field's error. */
    private static final Map<String, String> ERROR_KEYS = Map.of("cover_letter", "cover letter", "writing_sample", "writing sample",
            "student_employment", "student employment", "other_documents", "other");

    private ApplicationRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "jobresumes/form-structure", request -> formStructure(request, false));
        router.add("GET", API + "ocr-interviews/form-structure", request -> formStructure(request, true));
        router.add("GET", API + "picklists/ocr_interview/schedule", ApplicationRoutes::schedulePicklist);
        router.add("GET", API + "picklists/ocr_interview/timeslot", ApplicationRoutes::timeslotPicklist);
        router.add("GET", API + "ocr/schedule/{id}", ApplicationRoutes::scheduleDates);
        router.add("POST", API + "jobresumes", request -> apply(request, false));
        router.add("POST", API + "ocr-interviews", request -> apply(request, true));
        router.add("DELETE", API + "ocr-interviews/withdraw", ApplicationRoutes::withdraw);
        router.add("GET", API + "my/interview/{id}", ApplicationRoutes::interviewDetail);
        router.add("DELETE", API + "my/interview/{id}", ApplicationRoutes::decline);
        router.add("PATCH", API + "my/interview/{id}/undo-decline", ApplicationRoutes::undoDecline);
    }

    /**
     * GET jobresumes/form-structure?position=ID (the job's form) and ocr-interviews/form-structure
     * ?view=schedule (schedule and timeslot) or view=open_schedule (the form, then schedule and
     * timeslot): {"fields": [{"group_fields": [{field_key, field_name, field_blurb,
     * field_type_options: {required, hidden, optional}}]}]}.
     */
    static Response formStructure(Request request, boolean ocr) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String position = request.query("position") == null ? "" : request.query("position");
        if (JobRoutes.job(request, position) == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This job is not available.", new JsonObject());
        }
        JsonArray fields = new JsonArray();
        for (JsonObject field : fields(request, position, ocr ? request.query("view") : "apply")) {
            JsonObject options = new JsonObject();
            options.addProperty("required", StudentRoutes.flag(field, "required"));
            options.addProperty("hidden", false);
            if (field.has("optional")) {
                options.add("optional", field.get("optional").deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("field_key", AuthRoutes.text(field, "key"));
            out.addProperty("field_name", AuthRoutes.text(field, "name"));
            out.addProperty("field_blurb", AuthRoutes.text(field, "blurb"));
            out.add("field_type_options", options);
            fields.add(out);
        }
        JsonObject group = new JsonObject();
        group.add("group_fields", fields);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject body = new JsonObject();
        body.add("fields", groups);
        return Response.ok(body);
    }

    /** GET picklists/ocr_interview/schedule?position=ID: the job's schedules open for sign-up, [{id, value}]. */
    static Response schedulePicklist(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray options = new JsonArray();
        for (JsonObject schedule : schedules(request, String.valueOf(request.query("position")))) {
            if (signupOpen(schedule)) {
                options.add(option(AuthRoutes.text(schedule, "id"), AuthRoutes.text(schedule, "label") + ", "
                        + format(request, "EEE, MMM d", AuthRoutes.text(schedule, "start"))));
            }
        }
        return Response.ok(options);
    }

    /** GET picklists/ocr_interview/timeslot?position=ID&schedule=S: the slots no other student holds, [{id, value}]. */
    static Response timeslotPicklist(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject schedule = schedule(request, String.valueOf(request.query("schedule")));
        JsonArray options = new JsonArray();
        if (schedule != null && AuthRoutes.text(schedule, "job").equals(request.query("position"))) {
            for (JsonElement e : schedule.getAsJsonArray("timeslots")) {
                JsonObject slot = e.getAsJsonObject();
                if (holder(request, AuthRoutes.text(schedule, "id"), AuthRoutes.text(slot, "id"), account) == null) {
                    options.add(option(AuthRoutes.text(slot, "id"), format(request, "h:mm a", AuthRoutes.text(slot, "start"))
                            + " - " + format(request, "h:mm a", AuthRoutes.text(slot, "end"))));
                }
            }
        }
        return Response.ok(options);
    }

    /** GET ocr/schedule/{id}: the schedule's sign-up and cancellation dates. */
    static Response scheduleDates(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject schedule = schedule(request, request.param("id"));
        if (schedule == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This schedule is not available.", new JsonObject());
        }
        JsonObject body = new JsonObject();
        body.addProperty("_id", AuthRoutes.text(schedule, "id"));
        body.addProperty("_label", AuthRoutes.text(schedule, "label"));
        for (String name : new String[] {"signup_start", "signup_end", "cancellation_start", "cancellation_end"}) {
            body.addProperty(name + "_date", StudentRoutes.when(AuthRoutes.text(schedule, name)));
        }
        return Response.ok(body);
    }

    /**
     * POST jobresumes or ocr-interviews {position, interview_id?, resume, cover_letter, ...,
     * other_documents, notes, schedule, timeslot}. With an interview_id (ocr-interviews only) the
     * invited (or already scheduled) interview gets the slot; otherwise the account applies to the
     * position: the form's fields are checked, the application kept in "job_applications", and for
     * an on-campus interview job an interview is made, "scheduled" when a slot came with it (open
     * schedule), else "requested".
     */
    static Response apply(Request request, boolean ocr) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = request.bodyJson();
        JsonObject job = JobRoutes.job(request, AuthRoutes.text(in, "position"));
        if (job == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This job is not available.", new JsonObject());
        }
        String jobId = AuthRoutes.text(job, "job_id");
        JsonObject errors = new JsonObject();
        if (ocr && !AuthRoutes.text(in, "interview_id").isEmpty()) {
            JsonObject interview = interview(request, account, AuthRoutes.text(in, "interview_id"));
            if (interview == null || !AuthRoutes.text(interview, "job").equals(jobId)) {
                return AuthRoutes.refusal(404, "NOT_FOUND", "This interview is not available.", new JsonObject());
            }
            if (!List.of("schedule", "scheduled").contains(AuthRoutes.text(interview, "status"))) {
                return AuthRoutes.refusal(409, "CONFLICT", "This interview can no longer be scheduled.", new JsonObject());
            }
            Response refused = checkSlot(request, account, in, jobId, AuthRoutes.text(interview, "id"), errors);
            if (refused != null) {
                return refused;
            }
            interview.addProperty("schedule", AuthRoutes.text(in, "schedule"));
            interview.addProperty("timeslot", AuthRoutes.text(in, "timeslot"));
            interview.addProperty("status", "scheduled");
            JsonObject application = application(request, account, jobId);
            if (application != null) {
                application.addProperty("status", "Interview scheduled");
                application.addProperty("needs_attention_status", "");
            }
            return success(jobId);
        }
        if (JobRoutes.closed(job) || (job.has("opens") && StudentRoutes.instant(AuthRoutes.text(job, "opens")).isAfter(Instant.now()))) {
            return AuthRoutes.refusal(409, "CONFLICT", "This job is not accepting applications.", new JsonObject());
        }
        if (application(request, account, jobId) != null) {
            return AuthRoutes.refusal(409, "CONFLICT", "You have already applied to this job.", new JsonObject());
        }
        JsonObject documents = new JsonObject();
        for (JsonObject field : fields(request, jobId, "apply")) {
            String key = AuthRoutes.text(field, "key");
            if (key.equals("other_documents") && field.has("optional")) {
                for (JsonElement e : field.getAsJsonArray("optional")) {
                    JsonObject named = e.getAsJsonObject();
                    checkDocument(request, account, in, AuthRoutes.text(named, "key"), "other",
                            AuthRoutes.text(named, "display_name"), StudentRoutes.flag(named, "required"), documents, errors);
                }
            } else if (DOCUMENT_FIELDS.contains(key)) {
                checkDocument(request, account, in, key, ERROR_KEYS.getOrDefault(key, key), AuthRoutes.text(field, "name"),
                        StudentRoutes.flag(field, "required"), documents, errors);
            } else if (StudentRoutes.flag(field, "required") && AuthRoutes.text(in, key).isBlank()) {
                fieldError(errors, key, AuthRoutes.text(field, "name") + " is required.");
            }
        }
        boolean slot = ocr && (!AuthRoutes.text(in, "schedule").isEmpty() || !AuthRoutes.text(in, "timeslot").isEmpty());
        Response refused = slot ? checkSlot(request, account, in, jobId, "", errors) : null;
        if (refused != null) {
            return refused;
        }
        if (errors.size() > 0) {
            return refusal(errors);
        }
        JsonObject application = new JsonObject();
        application.addProperty("school", request.host);
        application.addProperty("account", AuthRoutes.text(account, "id"));
        application.addProperty("job", jobId);
        application.addProperty("submitted", StudentRoutes.when("now"));
        application.addProperty("status", slot ? "Interview scheduled" : "Submitted");
        application.addProperty("needs_attention_status", "");
        application.addProperty("interview_id", "");
        application.add("documents", documents);
        application.addProperty("notes", AuthRoutes.text(in, "notes"));
        if (StudentRoutes.flag(job, "ocr")) {
            List<JsonObject> schedules = schedules(request, jobId);
            JsonObject interview = new JsonObject();
            interview.addProperty("school", request.host);
            interview.addProperty("account", AuthRoutes.text(account, "id"));
            interview.addProperty("id", String.valueOf(nextInterviewId(request)));
            interview.addProperty("job", jobId);
            interview.addProperty("schedule", slot ? AuthRoutes.text(in, "schedule")
                    : schedules.isEmpty() ? "" : AuthRoutes.text(schedules.get(0), "id"));
            interview.addProperty("status", slot ? "scheduled" : "requested");
            interview.addProperty("timeslot", slot ? AuthRoutes.text(in, "timeslot") : "");
            request.array("interviews").add(interview);
            application.addProperty("interview_id", AuthRoutes.text(interview, "id"));
        }
        request.array("job_applications").add(application);
        return success(jobId);
    }

    /** DELETE ocr-interviews/withdraw?object=ID: the account withdraws the application of that interview. */
    static Response withdraw(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject interview = interview(request, account, String.valueOf(request.query("object")));
        if (interview == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This application is not available.", new JsonObject());
        }
        JsonObject application = application(request, account, AuthRoutes.text(interview, "job"));
        request.array("interviews").remove(interview);
        if (application != null) {
            request.array("job_applications").remove(application);
        }
        return success(AuthRoutes.text(interview, "job"));
    }

    /** GET my/interview/{id}: the interview with its job, schedule, slot times, place, documents and the actions open to it. */
    static Response interviewDetail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject interview = interview(request, account, request.param("id"));
        if (interview == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This interview is not available.", new JsonObject());
        }
        String jobId = AuthRoutes.text(interview, "job");
        JsonObject job = JobRoutes.job(request, jobId);
        JsonObject schedule = schedule(request, AuthRoutes.text(interview, "schedule"));
        schedule = schedule == null ? new JsonObject() : schedule;
        JsonObject slot = new JsonObject();
        if (schedule.has("timeslots")) {
            for (JsonElement e : schedule.getAsJsonArray("timeslots")) {
                if (AuthRoutes.text(e.getAsJsonObject(), "id").equals(AuthRoutes.text(interview, "timeslot"))) {
                    slot = e.getAsJsonObject();
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("_id", AuthRoutes.text(interview, "id"));
        body.addProperty("status", AuthRoutes.text(interview, "status"));
        JsonObject position = new JsonObject();
        position.addProperty("_id", jobId);
        position.addProperty("job_id", jobId);
        position.addProperty("job_title", AuthRoutes.text(job, "job_title"));
        JsonObject emp = new JsonObject();
        emp.addProperty("name", AuthRoutes.text(JobRoutes.employer(request, AuthRoutes.text(job, "employer_id")), "name"));
        position.add("job_emp", emp);
        body.add("position", position);
        JsonObject scheduleOut = new JsonObject();
        scheduleOut.addProperty("_id", AuthRoutes.text(schedule, "id"));
        scheduleOut.addProperty("_label", AuthRoutes.text(schedule, "label"));
        JsonObject day = new JsonObject();
        day.addProperty("_label", AuthRoutes.text(schedule, "start").isEmpty() ? "" : format(request, "EEE, MMM d", AuthRoutes.text(schedule, "start")));
        scheduleOut.add("dt", day);
        body.add("schedule", scheduleOut);
        body.addProperty("timeslot", AuthRoutes.text(interview, "timeslot"));
        JsonObject info = new JsonObject();
        info.addProperty("is_virtual_interview", StudentRoutes.flag(schedule, "virtual"));
        info.addProperty("virtual_interview_info", AuthRoutes.text(schedule, "virtual_info"));
        info.addProperty("interview_start_date", StudentRoutes.when(AuthRoutes.text(slot, "start")));
        info.addProperty("interview_end_date", StudentRoutes.when(AuthRoutes.text(slot, "end")));
        info.addProperty("location", AuthRoutes.text(schedule, "location"));
        body.add("interview_info", info);
        JsonObject dates = new JsonObject();
        for (String name : new String[] {"signup_start", "signup_end", "cancellation_start", "cancellation_end"}) {
            dates.addProperty(name + "_date", StudentRoutes.when(AuthRoutes.text(schedule, name)));
        }
        body.add("schedule_dates", dates);
        JsonObject room = new JsonObject();
        room.addProperty("_label", AuthRoutes.text(schedule, "room"));
        body.add("room", room);
        JsonObject application = application(request, account, jobId);
        JsonObject sent = application != null && application.has("documents") ? application.getAsJsonObject("documents") : new JsonObject();
        JsonArray others = new JsonArray();
        for (String key : sent.keySet()) {
            List<String> files = new ArrayList<>();
            if (sent.get(key).isJsonArray()) {
                for (JsonElement f : sent.getAsJsonArray(key)) {
                    files.add(f.getAsString());
                }
            } else {
                files.add(sent.get(key).getAsString());
            }
            for (String file : files) {
                JsonObject document = document(request, account, file);
                JsonObject attached = new JsonObject();
                attached.addProperty("_id", AuthRoutes.text(document, "id"));
                attached.addProperty("file_id", file);
                attached.addProperty("_label", AuthRoutes.text(document, "label"));
                attached.addProperty("title", AuthRoutes.text(document, "label"));
                attached.addProperty("user_file_name", AuthRoutes.text(document, "label") + ".pdf");
                if (List.of("resume", "cover_letter", "transcript", "writing_sample").contains(key)) {
                    body.add(key, attached);
                } else {
                    others.add(attached);
                }
            }
        }
        body.add("other_docs", others);
        JsonArray actions = new JsonArray();
        if (AuthRoutes.text(interview, "status").equals("scheduled")) {
            if (within(schedule, "cancellation_start", "cancellation_end")) {
                actions.add("cancel_interview");
            }
            if (signupOpen(schedule)) {
                actions.add("reschedule");
            }
        }
        body.add("_mobile_actions", actions);
        return Response.ok(body);
    }

    /** DELETE my/interview/{id}: declines an invited or scheduled interview (its slot is freed), when the school allows it. */
    static Response decline(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject interview = interview(request, account, request.param("id"));
        if (interview == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This interview is not available.", new JsonObject());
        }
        if (!setting(request, "ocrDeclineInterview")) {
            return AuthRoutes.refusal(403, "ACCESS_DENIED", "Interviews cannot be declined here.", new JsonObject());
        }
        if (!List.of("schedule", "scheduled", "open_scheduled").contains(AuthRoutes.text(interview, "status"))) {
            return AuthRoutes.refusal(409, "CONFLICT", "This interview cannot be declined.", new JsonObject());
        }
        interview.addProperty("status", "declined");
        interview.addProperty("timeslot", "");
        JsonObject application = application(request, account, AuthRoutes.text(interview, "job"));
        if (application != null) {
            application.addProperty("status", "Declined");
            application.addProperty("needs_attention_status", "");
        }
        return success(AuthRoutes.text(interview, "job"));
    }

    /** PATCH my/interview/{id}/undo-decline: a declined interview is open to scheduling again, when the school allows it. */
    static Response undoDecline(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject interview = interview(request, account, request.param("id"));
        if (interview == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This interview is not available.", new JsonObject());
        }
        if (!setting(request, "allowReverseDeclineInterview")) {
            return AuthRoutes.refusal(403, "ACCESS_DENIED", "A declined interview cannot be restored here.", new JsonObject());
        }
        if (!AuthRoutes.text(interview, "status").equals("declined")) {
            return AuthRoutes.refusal(409, "CONFLICT", "This interview was not declined.", new JsonObject());
        }
        interview.addProperty("status", "schedule");
        JsonObject application = application(request, account, AuthRoutes.text(interview, "job"));
        if (application != null) {
            application.addProperty("status", "Invited to interview");
            application.addProperty("needs_attention_status", "schedule");
        }
        return success(AuthRoutes.text(interview, "job"));
    }

    /** The fields of the job's form ("job_forms" by job id, else "default"), with schedule and timeslot for the interview views. */
    static List<JsonObject> formFields(Request request, String jobId) {
        return fields(request, jobId, "apply");
    }

    private static List<JsonObject> fields(Request request, String jobId, String view) {
        List<JsonObject> fields = new ArrayList<>();
        if (!"schedule".equals(view)) {
            JsonObject forms = request.state.has("job_forms") ? request.state.getAsJsonObject("job_forms") : new JsonObject();
            JsonArray form = forms.has(jobId) ? forms.getAsJsonArray(jobId) : forms.has("default") ? forms.getAsJsonArray("default") : new JsonArray();
            for (JsonElement e : form) {
                fields.add(e.getAsJsonObject());
            }
        }
        if ("schedule".equals(view) || "open_schedule".equals(view)) {
            for (String key : new String[] {"schedule", "timeslot"}) {
                JsonObject field = new JsonObject();
                field.addProperty("key", key);
                field.addProperty("name", key.equals("schedule") ? "Interview date" : "Interview time");
                field.addProperty("required", true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The school's interview schedules for the job. */
    static List<JsonObject> schedules(Request request, String jobId) {
        List<JsonObject> schedules = new ArrayList<>();
        for (JsonElement e : request.array("ocr_schedules")) {
            JsonObject schedule = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(schedule, "school")) && AuthRoutes.text(schedule, "job").equals(jobId)) {
                schedules.add(schedule);
            }
        }
        return schedules;
    }

    /** A schedule as the job detail lists it (schedule_id, schedule_type_raw, dt, start, end, virtual_int, location, special_requests). */
    static JsonObject scheduleEntry(JsonObject schedule) {
        JsonObject entry = new JsonObject();
        entry.addProperty("schedule_id", AuthRoutes.text(schedule, "id"));
        entry.addProperty("schedule_type_raw", AuthRoutes.text(schedule, "type"));
        entry.addProperty("dt", StudentRoutes.when(AuthRoutes.text(schedule, "start")));
        entry.addProperty("start", StudentRoutes.when(AuthRoutes.text(schedule, "start")));
        entry.addProperty("end", StudentRoutes.when(AuthRoutes.text(schedule, "end")));
        entry.addProperty("virtual_int", StudentRoutes.flag(schedule, "virtual"));
        entry.addProperty("location", AuthRoutes.text(schedule, "location"));
        entry.addProperty("special_requests", AuthRoutes.text(schedule, "special_requests"));
        return entry;
    }

    /** The account's interview with this id, or null. */
    static JsonObject interview(Request request, JsonObject account, String id) {
        for (JsonObject interview : StudentRoutes.mine(request, "interviews", account)) {
            if (AuthRoutes.text(interview, "id").equals(id)) {
                return interview;
            }
        }
        return null;
    }

    /** The account's document whose uploaded file has this id (what the app sends), or an empty object. */
    static JsonObject document(Request request, JsonObject account, String fileId) {
        for (JsonObject document : StudentRoutes.mine(request, "documents", account)) {
            if (AuthRoutes.text(document, "uploaded_file_id").equals(fileId)) {
                return document;
            }
        }
        return new JsonObject();
    }

    /** The label of a document field as the submitted application names its type. */
    static String documentTypeLabel(String key) {
        switch (key) {
            case "resume":
                return "Resume";
            case "cover_letter":
                return "Cover Letter";
            case "transcript":
                return "Transcript";
            case "writing_sample":
                return "Writing Sample";
            case "student_employment":
                return "Student Employment Application";
            case "other_documents":
                return "Other Documents";
            default:
                return "Other";
        }
    }

    private static JsonObject application(Request request, JsonObject account, String jobId) {
        for (JsonObject application : StudentRoutes.mine(request, "job_applications", account)) {
            if (AuthRoutes.text(application, "job").equals(jobId)) {
                return application;
            }
        }
        return null;
    }

    private static JsonObject schedule(Request request, String id) {
        for (JsonElement e : request.array("ocr_schedules")) {
            JsonObject schedule = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(schedule, "school")) && AuthRoutes.text(schedule, "id").equals(id)) {
                return schedule;
            }
        }
        return null;
    }

    /** The interview (of any account) other than the account's that holds this slot, or null. */
    private static JsonObject holder(Request request, String scheduleId, String slotId, JsonObject account) {
        for (JsonElement e : request.array("interviews")) {
            JsonObject interview = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(interview, "school"))
                    && !AuthRoutes.text(interview, "account").equals(AuthRoutes.text(account, "id"))
                    && AuthRoutes.text(interview, "schedule").equals(scheduleId)
                    && AuthRoutes.text(interview, "timeslot").equals(slotId)
                    && AuthRoutes.text(interview, "status").equals("scheduled")) {
                return interview;
            }
        }
        return null;
    }

    /** Checks the schedule and timeslot of the body (field errors, or 409 when another student holds the slot). */
    private static Response checkSlot(Request request, JsonObject account, JsonObject in, String jobId, String interviewId, JsonObject errors) {
        JsonObject schedule = schedule(request, AuthRoutes.text(in, "schedule"));
        if (schedule == null || !AuthRoutes.text(schedule, "job").equals(jobId) || !signupOpen(schedule)) {
            fieldError(errors, "schedule", "Choose an interview date.");
        }
        boolean slotFound = false;
        if (schedule != null) {
            for (JsonElement e : schedule.getAsJsonArray("timeslots")) {
                slotFound |= AuthRoutes.text(e.getAsJsonObject(), "id").equals(AuthRoutes.text(in, "timeslot"));
            }
        }
        if (!slotFound) {
            fieldError(errors, "timeslot", "Choose an interview time.");
        }
        if (errors.size() > 0) {
            return refusal(errors);
        }
        if (holder(request, AuthRoutes.text(schedule, "id"), AuthRoutes.text(in, "timeslot"), account) != null) {
            return AuthRoutes.refusal(409, "OCR_SCHEDULE_CONFLICT", "Another student has just taken this time.", new JsonObject());
        }
        return null;
    }

    /** Keeps the document the body names under key (one id, or a list for other_documents), or records why it can't. */
    private static void checkDocument(Request request, JsonObject account, JsonObject in, String key, String errorKey, String name,
                                      boolean required, JsonObject documents, JsonObject errors) {
        List<String> ids = new ArrayList<>();
        if (in.has(key) && in.get(key).isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray(key)) {
                ids.add(e.getAsString());
            }
        } else if (!AuthRoutes.text(in, key).isEmpty()) {
            ids.add(AuthRoutes.text(in, key));
        }
        if (ids.isEmpty()) {
            if (required) {
                fieldError(errors, errorKey, name + " is required.");
            }
            return;
        }
        for (String id : ids) {
            if (document(request, account, id).size() == 0) {
                fieldError(errors, errorKey, name + ": the document was not found.");
                return;
            }
        }
        if (in.get(key).isJsonArray()) {
            JsonArray list = new JsonArray();
            ids.forEach(list::add);
            documents.add(key, list);
        } else {
            documents.addProperty(key, ids.get(0));
        }
    }

    private static void fieldError(JsonObject errors, String key, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("_error_message", message);
        errors.add(key, error);
    }

    private static Response refusal(JsonObject fieldErrors) {
        JsonObject errors = new JsonObject();
        errors.addProperty("error_message", "Your application was not sent.");
        errors.add("field_errors", fieldErrors);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Response(400, body);
    }

    private static Response success(String jobId) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("position", jobId);
        return Response.ok(body);
    }

    private static JsonObject option(String id, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("value", value);
        return option;
    }

    private static boolean signupOpen(JsonObject schedule) {
        return within(schedule, "signup_start", "signup_end");
    }

    private static boolean within(JsonObject schedule, String from, String to) {
        Instant now = Instant.now();
        return !StudentRoutes.instant(AuthRoutes.text(schedule, from)).isAfter(now) && StudentRoutes.instant(AuthRoutes.text(schedule, to)).isAfter(now);
    }

    private static boolean setting(Request request, String name) {
        JsonObject settings = StudentRoutes.settingsOf(request);
        return settings.has(name) && settings.get(name).getAsBoolean();
    }

    /** A state date shown in the school's time zone. */
    private static String format(Request request, String pattern, String spec) {
        JsonObject identifier = request.school() != null && request.school().has("identifier") ? request.school().getAsJsonObject("identifier") : new JsonObject();
        String zone = AuthRoutes.text(identifier, "school_timezone");
        return DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(ZoneId.of(zone.isEmpty() ? "UTC" : zone)).format(StudentRoutes.instant(spec));
    }

    private static int nextInterviewId(Request request) {
        int next = 500;
        for (JsonElement e : request.array("interviews")) {
            next = Math.max(next, Integer.parseInt(AuthRoutes.text(e.getAsJsonObject(), "id")));
        }
        return next + 1;
    }
}
