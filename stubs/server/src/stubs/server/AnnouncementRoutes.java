// Part of the stand-in server: the school's announcements.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET announcements/ID (Bearer token as AuthRoutes finds it): the school's announcement from the
 * state's "announcements" {school, id, title, body (HTML), author, background_image, posted},
 * answered with "created_by" {_id, _label} for the author.
 */
final class AnnouncementRoutes {
    private static final String API = "/api/v2/";

    private AnnouncementRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "announcements/{id}", AnnouncementRoutes::announcement);
    }

    static Response announcement(Request request) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        for (JsonElement e : request.array("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (request.host.equals(AuthRoutes.text(a, "school")) && request.param("id").equals(AuthRoutes.text(a, "id"))) {
                JsonObject body = new JsonObject();
                body.addProperty("_id", AuthRoutes.text(a, "id"));
                body.addProperty("title", AuthRoutes.text(a, "title"));
                body.addProperty("body", AuthRoutes.text(a, "body"));
                body.addProperty("background_image", AuthRoutes.text(a, "background_image"));
                body.addProperty("posted", StudentRoutes.when(AuthRoutes.text(a, "posted")));
                JsonObject author = new JsonObject();
                author.addProperty("_id", AuthRoutes.text(a, "author"));
                author.addProperty("_label", AuthRoutes.text(a, "author"));
                body.add("created_by", author);
                return Response.ok(body);
            }
        }
        return Response.error(404, "no such announcement");
    }
}
