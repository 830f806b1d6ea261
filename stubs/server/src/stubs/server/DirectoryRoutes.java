// Part of the stand-in server: the school directory, answered on the directory host.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * GET https://swifthub.example/instance?feature=...&all=1 with Basic authorization, both
 * checked against the state's "directory" object. Answers {"models":[school, ...]}: the
 * schools whose "listed" is not false, or all of them with all=1; a school with "web_login" also
 * gets its "login_url".
 */
final class DirectoryRoutes {
    static final String[] SCHOOL_FIELDS = {
        "id", "name", "url", "aliases", "latitude", "longitude", "logo_url", "primary_color", "web_login"
    };

    private DirectoryRoutes() {
    }

    static void register(Router router) {
        router.add("GET", StubServer.DIRECTORY_HOST, "/instance", DirectoryRoutes::instance);
    }

    static Response instance(Request request) {
        JsonObject directory = request.state.getAsJsonObject("directory");
        String credentials = directory.get("username").getAsString() + ":" + directory.get("password").getAsString();
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(request.header("Authorization"))) {
            return Response.error(401, "unauthorized").header("WWW-Authenticate", "Basic realm=\"directory\"");
        }
        if (!directory.get("feature").getAsString().equals(request.query("feature"))) {
            return Response.error(404, "unknown feature");
        }
        boolean all = "1".equals(request.query("all"));
        JsonArray models = new JsonArray();
        for (JsonElement element : request.array("schools")) {
            JsonObject school = element.getAsJsonObject();
            boolean listed = !school.has("listed") || school.get("listed").getAsBoolean();
            if (!all && !listed) {
                continue;
            }
            JsonObject model = new JsonObject();
            for (String field : SCHOOL_FIELDS) {
                if (school.has(field)) {
                    model.add(field, school.get(field).deepCopy());
                }
            }
            if (school.has("web_login") && school.get("web_login").getAsBoolean()) {
                // the school's own web sign-in page (SsoRoutes serves it)
                model.addProperty("login_url", "https://" + school.get("url").getAsString() + "/sso/login");
            }
            models.add(model);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        return Response.ok(body);
    }
}
