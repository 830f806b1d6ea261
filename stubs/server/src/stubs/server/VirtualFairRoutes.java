// Part of the stand-in server: virtual fairs' chat queues, chat requests, chats, notes and the chat profile, with their socket events.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chats of a virtual fair (a "career_fairs" record with "virtual"), for the account of the
 * Bearer token:
 * <ul>
 * <li>GET eventRegistration?event=F of a virtual fair: the fair's employers (as FairEmployerRoutes
 * lists them) with their queues: available_reps_count (the registration's reps online),
 * chat_status, chat_request_id, chat_data and estimated_wait_time {min, max} (minutes, from the
 * place in the queue); view=all_chats keeps the employers the account has asked to chat with.</li>
 * <li>GET career-fairs/F of a virtual fair: the detail, plus pending_chat_requests (the account's
 * requests that are waiting, selected or acknowledged), student_queue_max and enable_chat.</li>
 * <li>GET career-fairs/F/chat-profile: what employers see (the RSVP's resume, the availability
 * status, the student's profile); the status and resume are set with PUT rsvp/ID.</li>
 * <li>POST virtual-event-chat-request {eventRegistration}: joins the employer's queue ("waiting";
 * answers {chat_request_id, estimatedWaitTime}); refused without an RSVP, outside the fair's
 * hours, while the account already waits there, past student_queue_max pending requests, or with
 * no rep online. DELETE virtual-event-chat-request/ID leaves it ("canceled").</li>
 * <li>PUT virtual-event-chat-request/ID/start {eventRegistration}: the student joins the chat a rep
 * started ("selected" becomes "acknowledged"): {rsvp {event {_id}, rsvp_id}, chat {chat_id,
 * chat_start_time, builtin_video_room, eventrep {...}}}. PUT .../ID/end: the student ends it
 * ("concluded").</li>
 * <li>GET virtual-event-chat/ID and PUT virtual-event-chat/ID {student_note}: a chat of the
 * account, with the note the student keeps on it.</li>
 * <li>POST /stand-in/vcf-rep?registration=R&action=online|offline|start|end[&rep=ID]: the
 * employer's representative, who works at another machine: comes online or goes offline, starts
 * a chat with the first student waiting in the queue ("selected"), or ends the chat in progress
 * ("concluded", ended by "contact"). Not an endpoint of the real server; the runs call it.</li>
 * </ul>
 * Every change of a queue publishes on the socket ({@link SocketHub}): on "csm_HOST_queue_R_students"
 * an "ewtAndRepOnlineUpdate" {registrationId, availableReps, estWaitTime} for a student about to
 * join, and on each waiting request's "csm_HOST_chat_ID" its own estWaitTime and chatStatus; a
 * request's changes publish "repStartedChat", "studentStartedChat" and "chatEnded" on its channel.
 * <p>
 * State: "chat_reps" (school, registration, rep, status online|busy|offline), "chat_requests"
 * (school, account, fair, registration, id, status, created, rep, chat), "chats" (school, id,
 * request, account, registration, rep, start, end, ended_by, student_note, video_room); a fair's
 * "student_queue_max"; a registration's "reps" name the reps.
 */
final class VirtualFairRoutes {
    private static final String API = "/api/v2/";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    /** Minutes a chat takes, as the registrations' individual_chat_time says. */
    private static final int CHAT_MINUTES = 5;
    private static final Pattern CHAT_CHANNEL = Pattern.compile("csm_(.+)_chat_(.+)");

    private VirtualFairRoutes() {
    }

    /** Registered before CareerFairRoutes and FairEmployerRoutes, whose answers it completes. */
    static void register(Router router) {
        router.add("GET", API + "eventRegistration", VirtualFairRoutes::registrations);
        router.add("GET", API + "career-fairs/{id}", VirtualFairRoutes::fairDetail);
        router.add("GET", API + "career-fairs/{id}/chat-profile", VirtualFairRoutes::chatProfile);
        router.add("POST", API + "virtual-event-chat-request", VirtualFairRoutes::joinQueue);
        router.add("DELETE", API + "virtual-event-chat-request/{id}", VirtualFairRoutes::leaveQueue);
        router.add("PUT", API + "virtual-event-chat-request/{id}/start", VirtualFairRoutes::startChat);
        router.add("PUT", API + "virtual-event-chat-request/{id}/end", VirtualFairRoutes::endChat);
        router.add("GET", API + "virtual-event-chat/{id}", VirtualFairRoutes::chat);
        router.add("PUT", API + "virtual-event-chat/{id}", VirtualFairRoutes::saveNote);
        router.add("POST", "/stand-in/vcf-rep", VirtualFairRoutes::rep);
    }

    /** A virtual fair's employers with their queues; other fairs are left to FairEmployerRoutes. */
    static Response registrations(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        JsonObject fair = CareerFairRoutes.fair(request, String.valueOf(request.query("event")));
        if (account == null || fair == null || !StudentRoutes.flag(fair, "virtual")) {
            return null;
        }
        Response listed = FairEmployerRoutes.list(request);
        if (listed.status != 200) {
            return listed;
        }
        boolean chatsOnly = "all_chats".equals(request.query("view"));
        JsonArray models = new JsonArray();
        for (JsonElement e : listed.body.getAsJsonObject().getAsJsonArray("models")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject chatRequest = latestRequest(request, account, AuthRoutes.text(item, "registration_id"));
            if (chatsOnly && chatRequest == null) {
                continue;
            }
            withQueue(request, item, chatRequest);
            models.add(item);
        }
        JsonObject body = listed.body.getAsJsonObject();
        body.add("models", models);
        if (chatsOnly) {
            body.addProperty("total", models.size());
        }
        return listed;
    }

    /** A virtual fair's detail with the account's pending chats; other fairs are left to CareerFairRoutes. */
    static Response fairDetail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        JsonObject fair = CareerFairRoutes.fair(request, request.param("id"));
        if (account == null || fair == null || !StudentRoutes.flag(fair, "virtual")) {
            return null;
        }
        Response detail = CareerFairRoutes.detail(request);
        if (detail.status == 200) {
            JsonObject body = detail.body.getAsJsonObject();
            int pending = 0;
            for (JsonObject chatRequest : StudentRoutes.mine(request, "chat_requests", account)) {
                String status = AuthRoutes.text(chatRequest, "status");
                if (AuthRoutes.text(fair, "id").equals(AuthRoutes.text(chatRequest, "fair"))
                        && (status.equals("waiting") || status.equals("selected") || status.equals("acknowledged"))) {
                    pending++;
                }
            }
            body.addProperty("pending_chat_requests", pending);
            body.addProperty("student_queue_max", fair.has("student_queue_max") ? fair.get("student_queue_max").getAsInt() : 0);
            JsonObject enableChat = new JsonObject();
            // enable_chat is fixed to {_id: true} for every virtual fair in this stub. It is not
            // read from the fair record.
            enableChat.addProperty("_id", true);
            body.add("enable_chat", enableChat);
        }
        return detail;
    }

    static Response chatProfile(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject fair = CareerFairRoutes.fair(request, request.param("id"));
        if (fair == null || !StudentRoutes.flag(fair, "virtual")) {
            return Response.error(404, "no such virtual fair");
        }
        JsonObject rsvp = CareerFairRoutes.rsvpOf(request, account, AuthRoutes.text(fair, "id"));
        JsonObject resume = new JsonObject();
        JsonObject document = document(request, account, AuthRoutes.text(rsvp, "resume"));
        resume.addProperty("resume_id", document == null ? "" : AuthRoutes.text(document, "uploaded_file_id"));
        resume.addProperty("label", document == null ? "" : AuthRoutes.text(document, "label"));
        JsonObject body = new JsonObject();
        body.add("resume", resume);
        // image is always an empty string and canUploadDocument is always true here. Neither is
        // read from the account or the RSVP.
        body.addProperty("image", "");
        body.addProperty("canUploadDocument", true);
        String status = AuthRoutes.text(rsvp, "availability_status");
        body.addProperty("chatAvailabilityStatus", status.isEmpty() ? "offline" : status);
        JsonObject studentProfile = StudentRoutes.profile(request, account);
        JsonObject profile = new JsonObject();
        profile.addProperty("fullname", (AuthRoutes.text(account, "first_name") + " " + AuthRoutes.text(account, "last_name")).trim());
        JsonObject year = new JsonObject();
        year.addProperty("_label", AuthRoutes.text(studentProfile, "class_level"));
        profile.add("year", year);
        profile.addProperty("graduation_date_display", AuthRoutes.text(studentProfile, "graduation_date"));
        // work_authorization is always an empty object in this stub. The student's profile is not
        // consulted for it.
        profile.add("work_authorization", new JsonObject());
        profile.add("major", studentProfile.has("majors") ? studentProfile.get("majors").deepCopy() : new JsonArray());
        body.add("profile", profile);
        return Response.ok(body);
    }

    static Response joinQueue(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject registration = registration(request, AuthRoutes.text(request.bodyJson(), "eventRegistration"));
        JsonObject fair = registration == null ? null : CareerFairRoutes.fair(request, AuthRoutes.text(registration, "fair"));
        if (fair == null || !StudentRoutes.flag(fair, "virtual")) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This employer is not at a virtual fair.", new JsonObject());
        }
        String fairId = AuthRoutes.text(fair, "id");
        JsonObject rsvp = CareerFairRoutes.rsvpOf(request, account, fairId);
        if (AuthRoutes.text(rsvp, "rsvp_id").isEmpty() && AuthRoutes.text(rsvp, "attending_id").isEmpty()) {
            return AuthRoutes.refusal(403, "NOT_ATTENDING", "RSVP to the fair before you join a queue.", new JsonObject());
        }
        if (!live(fair)) {
            return AuthRoutes.refusal(409, "EVENT_NOT_LIVE", "The fair's chats are not open.", new JsonObject());
        }
        int pending = 0;
        for (JsonObject mine : StudentRoutes.mine(request, "chat_requests", account)) {
            String status = AuthRoutes.text(mine, "status");
            boolean open = status.equals("waiting") || status.equals("selected") || status.equals("acknowledged");
            if (open && AuthRoutes.text(registration, "id").equals(AuthRoutes.text(mine, "registration"))) {
                return AuthRoutes.refusal(409, "ALREADY_IN_QUEUE", "You are already in this employer's queue.", new JsonObject());
            }
            if (open && fairId.equals(AuthRoutes.text(mine, "fair"))) {
                pending++;
            }
        }
        // A missing student_queue_max gives 0, which the check below reads as no limit. With max 2
        // and two open requests at this fair, the third join is refused.
        int max = fair.has("student_queue_max") ? fair.get("student_queue_max").getAsInt() : 0;
        if (max > 0 && pending >= max) {
            return AuthRoutes.refusal(409, "QUEUE_LIMIT", "You are in as many queues as the fair allows.", new JsonObject());
        }
        if (onlineReps(request.state, request.host, AuthRoutes.text(registration, "id")) == 0) {
            return AuthRoutes.refusal(409, "NO_REPS_ONLINE", "No representative is online.", new JsonObject());
        }
        JsonObject chatRequest = new JsonObject();
        chatRequest.addProperty("school", request.host);
        chatRequest.addProperty("account", AuthRoutes.text(account, "id"));
        chatRequest.addProperty("fair", fairId);
        chatRequest.addProperty("registration", AuthRoutes.text(registration, "id"));
        // Request ids come from counters kept in the state object and start at 9001. The seq
        // counter breaks ties between requests created within the same second, because ISO drops
        // fractions of a second.
        chatRequest.addProperty("id", nextId(request.state, "next_chat_request_id", 9001));
        chatRequest.addProperty("status", "waiting");
        chatRequest.addProperty("created", ISO.format(Instant.now()));
        chatRequest.addProperty("seq", nextId(request.state, "next_chat_request_seq", 1));
        request.array("chat_requests").add(chatRequest);
        JsonObject body = new JsonObject();
        body.addProperty("chat_request_id", AuthRoutes.text(chatRequest, "id"));
        body.add("estimatedWaitTime", waitFor(request.state, request.host, AuthRoutes.text(registration, "id"), chatRequest));
        publishQueue(request.state, request.host, AuthRoutes.text(registration, "id"));
        return Response.ok(body);
    }

    static Response leaveQueue(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject chatRequest = ownRequest(request, account, request.param("id"));
        if (chatRequest == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such chat request.", new JsonObject());
        }
        String status = AuthRoutes.text(chatRequest, "status");
        if (!status.equals("waiting") && !status.equals("selected")) {
            return AuthRoutes.refusal(409, "CHAT_NOT_PENDING", "This chat is no longer in the queue.", new JsonObject());
        }
        chatRequest.addProperty("status", "canceled");
        String registration = AuthRoutes.text(chatRequest, "registration");
        if (status.equals("selected")) {
            setRep(request.state, request.host, registration, AuthRoutes.text(chatRequest, "rep"), "online");
        }
        JsonObject options = options(request.state, request.host, chatRequest);
        options.addProperty("chatStatus", "canceled");
        publish(request.host, chatChannel(request.host, chatRequest), "ewtAndRepOnlineUpdate", options);
        publishQueue(request.state, request.host, registration);
        JsonObject body = new JsonObject();
        body.addProperty("deleted", true);
        body.addProperty("chat_request_id", AuthRoutes.text(chatRequest, "id"));
        return Response.ok(body);
    }

    static Response startChat(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject chatRequest = ownRequest(request, account, request.param("id"));
        if (chatRequest == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such chat request.", new JsonObject());
        }
        String status = AuthRoutes.text(chatRequest, "status");
        if (!status.equals("selected") && !status.equals("acknowledged")) {
            return AuthRoutes.refusal(409, "CHAT_NOT_STARTED", "The representative has not started this chat.", new JsonObject());
        }
        JsonObject chat = chatOf(request.state, request.host, AuthRoutes.text(chatRequest, "chat"));
        if (status.equals("selected")) {
            chatRequest.addProperty("status", "acknowledged");
            chat.addProperty("start", ISO.format(Instant.now()));
            JsonObject options = options(request.state, request.host, chatRequest);
            JsonObject chatStatus = new JsonObject();
            chatStatus.addProperty("_id", "acknowledged");
            chatStatus.addProperty("_label", "Acknowledged");
            options.add("chatStatus", chatStatus);
            options.addProperty("chatStartTime", AuthRoutes.text(chat, "start"));
            publish(request.host, chatChannel(request.host, chatRequest), "studentStartedChat", options);
        }
        JsonObject registration = registration(request, AuthRoutes.text(chatRequest, "registration"));
        JsonObject rsvp = CareerFairRoutes.rsvpOf(request, account, AuthRoutes.text(chatRequest, "fair"));
        JsonObject event = new JsonObject();
        event.addProperty("_id", AuthRoutes.text(chatRequest, "fair"));
        JsonObject rsvpOut = new JsonObject();
        rsvpOut.add("event", event);
        rsvpOut.addProperty("rsvp_id", AuthRoutes.text(rsvp, "rsvp_id"));
        JsonObject chatOut = new JsonObject();
        chatOut.addProperty("chat_id", AuthRoutes.text(chat, "id"));
        chatOut.addProperty("chat_start_time", AuthRoutes.text(chat, "start"));
        chatOut.addProperty("builtin_video_room", AuthRoutes.text(chat, "video_room"));
        chatOut.add("eventrep", eventRep(repOf(registration, AuthRoutes.text(chat, "rep"))));
        JsonObject body = new JsonObject();
        body.add("rsvp", rsvpOut);
        body.add("chat", chatOut);
        return Response.ok(body);
    }

    static Response endChat(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject chatRequest = ownRequest(request, account, request.param("id"));
        if (chatRequest == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such chat request.", new JsonObject());
        }
        String status = AuthRoutes.text(chatRequest, "status");
        if (status.equals("selected") || status.equals("acknowledged")) {
            conclude(request.state, request.host, chatRequest, "student");
        }
        JsonObject body = new JsonObject();
        body.addProperty("chat_request_id", AuthRoutes.text(chatRequest, "id"));
        body.addProperty("status", AuthRoutes.text(chatRequest, "status"));
        return Response.ok(body);
    }

    static Response chat(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject chat = chatOf(request.state, request.host, request.param("id"));
        if (chat == null || !AuthRoutes.text(account, "id").equals(AuthRoutes.text(chat, "account"))) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such chat.", new JsonObject());
        }
        return Response.ok(chatBody(request, chat));
    }

    static Response saveNote(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject chat = chatOf(request.state, request.host, request.param("id"));
        if (chat == null || !AuthRoutes.text(account, "id").equals(AuthRoutes.text(chat, "account"))) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such chat.", new JsonObject());
        }
        JsonObject update = request.bodyJson();
        if (!update.has("student_note")) {
            return AuthRoutes.refusal(400, "MISSING_FIELD", "student_note is required.", new JsonObject());
        }
        chat.addProperty("student_note", AuthRoutes.text(update, "student_note"));
        return Response.ok(chatBody(request, chat));
    }

    /** The representative's side of a chat (see the class comment). */
    static Response rep(Request request) {
        String host = request.host;
        String registrationId = String.valueOf(request.query("registration"));
        JsonObject registration = null;
        for (JsonElement e : request.array("event_registrations")) {
            JsonObject r = e.getAsJsonObject();
            if (host.equalsIgnoreCase(AuthRoutes.text(r, "school")) && registrationId.equals(AuthRoutes.text(r, "id"))) {
                registration = r;
            }
        }
        if (registration == null) {
            return Response.error(404, "no such registration");
        }
        JsonArray reps = registration.has("reps") ? registration.getAsJsonArray("reps") : new JsonArray();
        String repId = request.query("rep") != null ? request.query("rep") : reps.isEmpty() ? "" : AuthRoutes.text(reps.get(0).getAsJsonObject(), "rep_id");
        String action = String.valueOf(request.query("action"));
        JsonObject body = new JsonObject();
        switch (action) {
            case "online":
            case "offline":
                setRep(request.state, host, registrationId, repId, action);
                publishQueue(request.state, host, registrationId);
                break;
            case "start": {
                List<JsonObject> queue = queue(request.state, host, registrationId);
                // A rep with no chat_reps record has the status "offline", so a start is refused
                // until an "online" action has run for that rep.
                if (queue.isEmpty() || !"online".equals(repStatus(request.state, host, registrationId, repId))) {
                    return Response.error(409, "no student waiting, or the rep is not online");
                }
                JsonObject chatRequest = queue.get(0);
                JsonObject chat = new JsonObject();
                chat.addProperty("school", host);
                chat.addProperty("id", nextId(request.state, "next_chat_id", 9501));
                chat.addProperty("request", AuthRoutes.text(chatRequest, "id"));
                chat.addProperty("account", AuthRoutes.text(chatRequest, "account"));
                chat.addProperty("registration", registrationId);
                chat.addProperty("rep", repId);
                // The video room name is built from the chat id. No room is created anywhere in
                // this stub.
                chat.addProperty("video_room", "vf-room-" + AuthRoutes.text(chat, "id"));
                chat.addProperty("student_note", "");
                request.array("chats").add(chat);
                chatRequest.addProperty("status", "selected");
                chatRequest.addProperty("rep", repId);
                chatRequest.addProperty("chat", AuthRoutes.text(chat, "id"));
                setRep(request.state, host, registrationId, repId, "busy");
                JsonObject options = options(request.state, host, chatRequest);
                options.addProperty("chatStatus", "selected");
                options.addProperty("chatId", AuthRoutes.text(chat, "id"));
                options.addProperty("repId", repId);
                options.addProperty("repName", AuthRoutes.text(repOf(registration, repId), "name"));
                publish(host, chatChannel(host, chatRequest), "repStartedChat", options);
                publishQueue(request.state, host, registrationId);
                body.addProperty("chat_request_id", AuthRoutes.text(chatRequest, "id"));
                body.addProperty("chat_id", AuthRoutes.text(chat, "id"));
                break;
            }
            case "end": {
                JsonObject inChat = null;
                for (JsonElement e : request.array("chat_requests")) {
                    JsonObject r = e.getAsJsonObject();
                    String status = AuthRoutes.text(r, "status");
                    if (host.equalsIgnoreCase(AuthRoutes.text(r, "school")) && registrationId.equals(AuthRoutes.text(r, "registration"))
                            && repId.equals(AuthRoutes.text(r, "rep")) && (status.equals("selected") || status.equals("acknowledged"))) {
                        inChat = r;
                    }
                }
                if (inChat == null) {
                    return Response.error(409, "the rep has no chat in progress");
                }
                conclude(request.state, host, inChat, "contact");
                body.addProperty("chat_request_id", AuthRoutes.text(inChat, "id"));
                break;
            }
            default:
                return Response.error(400, "action is online, offline, start or end");
        }
        body.addProperty("rep", repId);
        body.addProperty("status", repStatus(request.state, host, registrationId, repId));
        return Response.ok(body);
    }

    /**
     * Whether a student may subscribe to the channel: a chat request's private channel only by
     * the student who made the request; every other channel by anyone.
     */
    static boolean maySubscribe(JsonObject state, String channel, String userId) {
        Matcher chat = CHAT_CHANNEL.matcher(channel);
        if (!chat.matches()) {
            return true;
        }
        for (JsonElement e : array(state, "chat_requests")) {
            JsonObject r = e.getAsJsonObject();
            if (chat.group(1).equalsIgnoreCase(AuthRoutes.text(r, "school")) && chat.group(2).equals(AuthRoutes.text(r, "id"))) {
                return userId.equals(AuthRoutes.text(r, "account"));
            }
        }
        return false;
    }

    /** Ends the chat of the request: concluded, by "student" or "contact"; the rep is free again. */
    private static void conclude(JsonObject state, String host, JsonObject chatRequest, String endedBy) {
        JsonObject chat = chatOf(state, host, AuthRoutes.text(chatRequest, "chat"));
        Instant now = Instant.now();
        if (AuthRoutes.text(chat, "start").isEmpty()) {
            chat.addProperty("start", ISO.format(now));
        }
        chat.addProperty("end", ISO.format(now));
        chat.addProperty("ended_by", endedBy);
        chatRequest.addProperty("status", "concluded");
        String registration = AuthRoutes.text(chatRequest, "registration");
        setRep(state, host, registration, AuthRoutes.text(chatRequest, "rep"), "online");
        JsonObject options = options(state, host, chatRequest);
        options.addProperty("chatStatus", "concluded");
        options.addProperty("chatId", AuthRoutes.text(chat, "id"));
        options.addProperty("chatEndTime", AuthRoutes.text(chat, "end"));
        options.addProperty("chatEndedBy", endedBy);
        publish(host, chatChannel(host, chatRequest), "chatEnded", options);
        publishQueue(state, host, registration);
    }

    /** The queue's changes: to students about to join, and to each waiting student, its own wait. */
    private static void publishQueue(JsonObject state, String host, String registration) {
        JsonObject options = new JsonObject();
        options.addProperty("registrationId", registration);
        options.addProperty("availableReps", onlineReps(state, host, registration));
        options.add("estWaitTime", waitFor(state, host, registration, null));
        publish(host, "csm_" + host + "_queue_" + registration + "_students", "ewtAndRepOnlineUpdate", options, "public");
        for (JsonObject waiting : queue(state, host, registration)) {
            JsonObject own = options(state, host, waiting);
            own.addProperty("chatStatus", "waiting");
            publish(host, chatChannel(host, waiting), "ewtAndRepOnlineUpdate", own);
        }
    }

    private static void publish(String host, String channel, String type, JsonObject options) {
        publish(host, channel, type, options, "private");
    }

    private static void publish(String host, String channel, String type, JsonObject options, String channelType) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("channelType", channelType);
        data.add("options", options);
        StubServer.start().sockets().publish(channel, data);
    }

    /** The options every event of a request carries: its ids, the reps online and its wait. */
    private static JsonObject options(JsonObject state, String host, JsonObject chatRequest) {
        String registration = AuthRoutes.text(chatRequest, "registration");
        JsonObject options = new JsonObject();
        options.addProperty("registrationId", registration);
        options.addProperty("chatRequestId", AuthRoutes.text(chatRequest, "id"));
        options.addProperty("availableReps", onlineReps(state, host, registration));
        options.add("estWaitTime", waitFor(state, host, registration, chatRequest));
        return options;
    }

    private static String chatChannel(String host, JsonObject chatRequest) {
        return "csm_" + host + "_chat_" + AuthRoutes.text(chatRequest, "id");
    }

    /**
     * Minutes until the request's turn (null: a student joining now), from the students ahead of
     * it and the reps online: with 2 ahead and 1 rep, {"min": "10", "max": "15"}.
     */
    private static JsonObject waitFor(JsonObject state, String host, String registration, JsonObject chatRequest) {
        List<JsonObject> queue = queue(state, host, registration);
        // A request that is no longer waiting has indexOf -1. It is counted as 0 ahead, so it gets
        // the wait of the head of the queue.
        int ahead = chatRequest == null ? queue.size() : Math.max(0, queue.indexOf(chatRequest));
        // When no rep is online, the divisor is still 1, so the wait stays finite. With 3 ahead it
        // is {"min": "15", "max": "20"}.
        int reps = Math.max(1, onlineReps(state, host, registration));
        JsonObject wait = new JsonObject();
        // The division is integer division, so the results round down. With 1 ahead and 2 reps,
        // min is 5/2 = "2" and max is 10/2 = "5".
        wait.addProperty("min", String.valueOf(ahead * CHAT_MINUTES / reps));
        wait.addProperty("max", String.valueOf((ahead + 1) * CHAT_MINUTES / reps));
        return wait;
    }

    /** The requests waiting in the registration's queue, first come first. */
    private static List<JsonObject> queue(JsonObject state, String host, String registration) {
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonElement e : array(state, "chat_requests")) {
            JsonObject r = e.getAsJsonObject();
            if (host.equalsIgnoreCase(AuthRoutes.text(r, "school")) && registration.equals(AuthRoutes.text(r, "registration"))
                    && "waiting".equals(AuthRoutes.text(r, "status"))) {
                waiting.add(r);
            }
        }
        // Ordering is by created and then by seq. Requests without a seq sort as 0 among those
        // with the same created instant.
        waiting.sort(Comparator.comparing((JsonObject r) -> StudentRoutes.instant(AuthRoutes.text(r, "created")))
                .thenComparing(r -> r.has("seq") ? r.get("seq").getAsInt() : 0));
        return waiting;
    }

    private static int onlineReps(JsonObject state, String host, String registration) {
        int online = 0;
        for (JsonElement e : array(state, "chat_reps")) {
            JsonObject rep = e.getAsJsonObject();
            if (host.equalsIgnoreCase(AuthRoutes.text(rep, "school")) && registration.equals(AuthRoutes.text(rep, "registration"))
                    && "online".equals(AuthRoutes.text(rep, "status"))) {
                online++;
            }
        }
        return online;
    }

    private static String repStatus(JsonObject state, String host, String registration, String repId) {
        for (JsonElement e : array(state, "chat_reps")) {
            JsonObject rep = e.getAsJsonObject();
            if (host.equalsIgnoreCase(AuthRoutes.text(rep, "school")) && registration.equals(AuthRoutes.text(rep, "registration"))
                    && repId.equals(AuthRoutes.text(rep, "rep"))) {
                return AuthRoutes.text(rep, "status");
            }
        }
        return "offline";
    }

    private static void setRep(JsonObject state, String host, String registration, String repId, String status) {
        for (JsonElement e : array(state, "chat_reps")) {
            JsonObject rep = e.getAsJsonObject();
            // The first matching record is updated. When none matches, a record is added, so any
            // rep id, even an empty one, gets a status.
            if (host.equalsIgnoreCase(AuthRoutes.text(rep, "school")) && registration.equals(AuthRoutes.text(rep, "registration"))
                    && repId.equals(AuthRoutes.text(rep, "rep"))) {
                rep.addProperty("status", status);
                return;
            }
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("school", host);
        rep.addProperty("registration", registration);
        rep.addProperty("rep", repId);
        rep.addProperty("status", status);
        array(state, "chat_reps").add(rep);
    }

    /** Adds the queue's fields to a listed registration, for the account's latest request (or none). */
    private static void withQueue(Request request, JsonObject item, JsonObject chatRequest) {
        String registration = AuthRoutes.text(item, "registration_id");
        item.addProperty("available_reps_count", onlineReps(request.state, request.host, registration));
        item.addProperty("chat_status", chatRequest == null ? "" : AuthRoutes.text(chatRequest, "status"));
        item.addProperty("chat_request_id", chatRequest == null ? "" : AuthRoutes.text(chatRequest, "id"));
        JsonObject chat = chatRequest == null ? null : chatOf(request.state, request.host, AuthRoutes.text(chatRequest, "chat"));
        if (chat != null) {
            JsonObject chatData = new JsonObject();
            chatData.addProperty("chat_id", AuthRoutes.text(chat, "id"));
            chatData.addProperty("rep_id", AuthRoutes.text(chat, "rep"));
            chatData.addProperty("rep_name", AuthRoutes.text(repOf(registration(request, registration), AuthRoutes.text(chat, "rep")), "name"));
            chatData.addProperty("chat_start_time", AuthRoutes.text(chat, "start"));
            chatData.addProperty("chat_end_time", AuthRoutes.text(chat, "end"));
            item.add("chat_data", chatData);
        } else {
            item.add("chat_data", JsonNull.INSTANCE);
        }
        boolean waiting = chatRequest != null && "waiting".equals(AuthRoutes.text(chatRequest, "status"));
        // estimated_wait_time is null for a request that is selected, acknowledged or concluded.
        // With no request, the wait is that of a student joining now.
        item.add("estimated_wait_time", chatRequest == null || waiting
                ? waitFor(request.state, request.host, registration, chatRequest) : JsonNull.INSTANCE);
    }

    /** The account's latest chat request with the registration that it has not canceled, or null. */
    private static JsonObject latestRequest(Request request, JsonObject account, String registration) {
        JsonObject latest = null;
        for (JsonObject r : StudentRoutes.mine(request, "chat_requests", account)) {
            if (registration.equals(AuthRoutes.text(r, "registration")) && !"canceled".equals(AuthRoutes.text(r, "status"))) {
                latest = r;
            }
        }
        return latest;
    }

    private static JsonObject ownRequest(Request request, JsonObject account, String id) {
        for (JsonObject r : StudentRoutes.mine(request, "chat_requests", account)) {
            if (id.equals(AuthRoutes.text(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject chatOf(JsonObject state, String host, String id) {
        for (JsonElement e : array(state, "chats")) {
            JsonObject chat = e.getAsJsonObject();
            if (host.equalsIgnoreCase(AuthRoutes.text(chat, "school")) && id.equals(AuthRoutes.text(chat, "id"))) {
                return chat;
            }
        }
        return null;
    }

    private static JsonObject chatBody(Request request, JsonObject chat) {
        JsonObject registration = registration(request, AuthRoutes.text(chat, "registration"));
        JsonObject employer = null;
        for (JsonElement e : request.array("employers")) {
            JsonObject candidate = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(candidate, "school"))
                    && AuthRoutes.text(registration, "employer").equals(AuthRoutes.text(candidate, "id"))) {
                employer = candidate;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("chat_id", AuthRoutes.text(chat, "id"));
        body.add("eventrep", eventRep(repOf(registration, AuthRoutes.text(chat, "rep"))));
        body.addProperty("chat_start_time", AuthRoutes.text(chat, "start"));
        body.addProperty("chat_end_time", AuthRoutes.text(chat, "end"));
        String minutes = "";
        if (!AuthRoutes.text(chat, "start").isEmpty() && !AuthRoutes.text(chat, "end").isEmpty()) {
            minutes = String.valueOf(Duration.between(StudentRoutes.instant(AuthRoutes.text(chat, "start")),
                    StudentRoutes.instant(AuthRoutes.text(chat, "end"))).toMinutes());
        }
        body.addProperty("chat_time", minutes);
        body.addProperty("student_note", AuthRoutes.text(chat, "student_note"));
        JsonObject employerOut = new JsonObject();
        employerOut.addProperty("name", employer == null ? "" : AuthRoutes.text(employer, "name"));
        employerOut.addProperty("logo", employer == null ? "" : AuthRoutes.text(employer, "logo"));
        // interested is always false in this stub. It is not read from any saved interest of the
        // account.
        employerOut.addProperty("interested", false);
        body.add("employer", employerOut);
        return body;
    }

    private static JsonObject eventRep(JsonObject rep) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"name", "title", "followup_email", "division", "meeting_instruction", "alternative_instruction", "image"}) {
            out.addProperty(field, AuthRoutes.text(rep, field));
        }
        return out;
    }

    private static JsonObject repOf(JsonObject registration, String repId) {
        if (registration != null && registration.has("reps")) {
            for (JsonElement e : registration.getAsJsonArray("reps")) {
                if (repId.equals(AuthRoutes.text(e.getAsJsonObject(), "rep_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    private static JsonObject registration(Request request, String id) {
        for (JsonElement e : request.array("event_registrations")) {
            JsonObject r = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(r, "school")) && id.equals(AuthRoutes.text(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    /** The account's document whose file (the id the app shares) is this one. */
    private static JsonObject document(Request request, JsonObject account, String id) {
        for (JsonObject document : StudentRoutes.mine(request, "documents", account)) {
            if (!id.isEmpty() && id.equals(AuthRoutes.text(document, "uploaded_file_id"))) {
                return document;
            }
        }
        return null;
    }

    /** Whether now lies within the fair's days (its chats are open). */
    private static boolean live(JsonObject fair) {
        Instant now = Instant.now();
        // A fair record without a days array makes getAsJsonArray return null, and the loop then
        // throws. The fair records given to this stub are expected to carry days.
        for (JsonElement e : fair.getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject();
            if (!now.isBefore(StudentRoutes.instant(AuthRoutes.text(day, "start"))) && now.isBefore(StudentRoutes.instant(AuthRoutes.text(day, "end")))) {
                return true;
            }
        }
        return false;
    }

    private static String nextId(JsonObject state, String key, int first) {
        // The counter is stored in the shared state, so ids keep growing for as long as that state
        // object lives.
        int next = state.has(key) ? state.get(key).getAsInt() : first;
        state.addProperty(key, next + 1);
        return String.valueOf(next);
    }

    private static JsonArray array(JsonObject state, String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }
}
