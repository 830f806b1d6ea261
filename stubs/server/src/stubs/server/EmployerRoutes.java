// Part of the stand-in server: employer profiles, following an employer, and web-apply link tracking.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * For the account of the Bearer token: GET employers/{id} (the profile, with "following"), POST
 * favorite {object, class: "employer"} and DELETE favorite?class=employer&object=ID (follow and
 * unfollow: the employer id in the student profile's "followed_employers", which Discover's
 * following_employer carousel reads), and POST track-url {url, user_class, user_id, object_id,
 * object_class} (a link the student opened from a job, kept in "url_tracks").
 * <p>
 * State: "employers" (per school: name, logo, industry, website, city, state, country, overview,
 * video, hide_from_student), "student_profiles", "url_tracks".
 */
final class EmployerRoutes {
    private static final String API = "/api/v2/";

    private EmployerRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "employers/{id}", EmployerRoutes::employer);
        router.add("POST", API + "favorite", request -> follow(request, true));
        router.add("DELETE", API + "favorite", request -> follow(request, false));
        router.add("POST", API + "track-url", EmployerRoutes::trackUrl);
    }

    /** GET employers/{id}: {id, name, industry, logo, hide_from_student, following, address, employer_profile}. */
    static Response employer(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject employer = JobRoutes.employer(request, request.param("id"));
        if (employer.size() == 0) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This employer is not available.", new JsonObject());
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", AuthRoutes.text(employer, "id"));
        body.addProperty("name", AuthRoutes.text(employer, "name"));
        body.addProperty("industry", AuthRoutes.text(employer, "industry"));
        body.addProperty("logo", AuthRoutes.text(employer, "logo"));
        body.addProperty("hide_from_student", StudentRoutes.flag(employer, "hide_from_student"));
        body.addProperty("following", contains(followed(request, account), AuthRoutes.text(employer, "id")));
        JsonObject address = new JsonObject();
        for (String name : new String[] {"city", "state", "country"}) {
            address.addProperty(name, AuthRoutes.text(employer, name));
        }
        body.add("address", address);
        JsonObject profile = new JsonObject();
        profile.addProperty("website", AuthRoutes.text(employer, "website"));
        profile.addProperty("overview", AuthRoutes.text(employer, "overview"));
        JsonArray videos = new JsonArray();
        if (!AuthRoutes.text(employer, "video").isEmpty()) {
            JsonObject video = new JsonObject();
            video.addProperty("url", AuthRoutes.text(employer, "video"));
            videos.add(video);
        }
        profile.add("videos", videos);
        body.add("employer_profile", profile);
        return Response.ok(body);
    }

    /** POST favorite {object, class} follows, DELETE favorite?class=&object= unfollows; only the class "employer". */
    static Response follow(Request request, boolean add) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = add ? request.bodyJson() : new JsonObject();
        String kind = add ? AuthRoutes.text(in, "class") : String.valueOf(request.query("class"));
        String id = add ? AuthRoutes.text(in, "object") : String.valueOf(request.query("object"));
        if (!kind.equals("employer") || JobRoutes.employer(request, id).size() == 0) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This employer is not available.", new JsonObject());
        }
        JsonArray followed = followed(request, account);
        followed.remove(new JsonPrimitive(id));
        if (add) {
            followed.add(id);
        }
        JsonObject body = new JsonObject();
        body.addProperty(add ? "added" : "removed", true);
        return Response.ok(body);
    }

    /** POST track-url: keeps the link the student opened from a job; answers {success}. */
    static Response trackUrl(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = request.bodyJson();
        if (AuthRoutes.text(in, "url").isBlank()) {
            return AuthRoutes.refusal(400, "UNKNOWN", "No link to track.", new JsonObject());
        }
        JsonObject track = new JsonObject();
        track.addProperty("school", request.host);
        track.addProperty("account", AuthRoutes.text(account, "id"));
        for (String name : new String[] {"url", "user_class", "user_id", "object_id", "object_class"}) {
            track.addProperty(name, AuthRoutes.text(in, name));
        }
        track.addProperty("time", StudentRoutes.when("now"));
        request.array("url_tracks").add(track);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Response.ok(body);
    }

    /** The profile's followed_employers array (made when missing, in a profile made when missing). */
    private static JsonArray followed(Request request, JsonObject account) {
        JsonObject profile = StudentRoutes.profile(request, account);
        if (profile.size() == 0) {
            profile.addProperty("school", request.host);
            profile.addProperty("account", AuthRoutes.text(account, "id"));
            request.array("student_profiles").add(profile);
        }
        if (!profile.has("followed_employers") || !profile.get("followed_employers").isJsonArray()) {
            profile.add("followed_employers", new JsonArray());
        }
        return profile.getAsJsonArray("followed_employers");
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
