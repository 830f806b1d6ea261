// Part of the stand-in server: a school's web (SSO) sign-in and its feedback address.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * GET /api/v2/auth/identifier opens a web sign-in session on the school's host (cookie
 * "sessionid", kept in the state's "sso_sessions"; AuthRoutes' auth/current-user accepts it once
 * signed in). GET /sso/login?username=NAME is the sign-in page of a school with "web_login",
 * answering for the session's holder: a redirect whose query tells the app how it went
 * (loggedin=1 for an account of the school, au=_register for an unknown user where the school lets
 * students sign up, its "identifier".can_signup, not_found=1 otherwise). GET
 * /api/v2/feedback-email gives the school's "feedback_email" ("" when it has none).
 */
final class SsoRoutes {
    static final String COOKIE = "sessionid";

    private SsoRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "/api/v2/auth/identifier", SsoRoutes::identifier);
        router.add("GET", "/sso/login", SsoRoutes::login);
        router.add("GET", "/api/v2/feedback-email", SsoRoutes::feedbackEmail);
    }

    static Response identifier(Request request) {
        JsonObject school = request.school();
        if (school == null) {
            return Response.error(404, "unknown school");
        }
        String id = "sso-" + request.host + "-" + (request.array("sso_sessions").size() + 1);
        JsonObject session = new JsonObject();
        session.addProperty("id", id);
        session.addProperty("host", request.host);
        session.add("username", JsonNull.INSTANCE);
        request.array("sso_sessions").add(session);
        JsonObject body = new JsonObject();
        body.add("school_name", school.get("name"));
        body.addProperty("login_url", "https://" + request.host + "/sso/login");
        return Response.ok(body).header("Set-Cookie", COOKIE + "=" + id + "; Path=/; Secure; HttpOnly");
    }

    static Response login(Request request) {
        JsonObject school = request.school();
        JsonObject session = session(request);
        if (school == null || !school.has("web_login") || !school.get("web_login").getAsBoolean()) {
            return Response.error(404, "no web sign-in at this school");
        }
        if (session == null) {
            return Response.error(401, "no sign-in session");
        }
        String username = request.query("username");
        if (username == null || username.isEmpty()) {
            return Response.error(400, "username is required");
        }
        String query;
        if (account(request, username) != null) {
            session.addProperty("username", username);
            query = "loggedin=1";
        } else if (canSignUp(school)) {
            query = "au=_register";
        } else {
            query = "not_found=1";
        }
        return new Response(302, null).header("Location", "https://" + request.host + "/students/app?" + query);
    }

    /** Whether students may sign up at the school (its app/identifier's can_signup). */
    static boolean canSignUp(JsonObject school) {
        JsonObject identifier = school.has("identifier") ? school.getAsJsonObject("identifier") : new JsonObject();
        return identifier.has("can_signup") && identifier.get("can_signup").getAsBoolean();
    }

    static Response feedbackEmail(Request request) {
        JsonObject school = request.school();
        if (school == null) {
            return Response.error(404, "unknown school");
        }
        JsonObject body = new JsonObject();
        body.addProperty("email", school.has("feedback_email") ? school.get("feedback_email").getAsString() : "");
        return Response.ok(body);
    }

    /** The account of the request's school with this username, or null. */
    static JsonObject account(Request request, String username) {
        for (JsonElement e : request.array("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("username").getAsString().equalsIgnoreCase(username)
                    && account.get("school").getAsString().equalsIgnoreCase(request.host)) {
                return account;
            }
        }
        return null;
    }

    /** The request's sign-in session on its host (from the "sessionid" cookie), or null. */
    static JsonObject session(Request request) {
        String cookies = request.header("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE)) {
                for (JsonElement e : request.array("sso_sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    if (session.get("id").getAsString().equals(pair[1])
                            && session.get("host").getAsString().equalsIgnoreCase(request.host)) {
                        return session;
                    }
                }
            }
        }
        return null;
    }
}
