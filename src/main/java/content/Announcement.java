/*
 * An immutable announcement model that fromJson builds from an API JSON object; the id is passed
 * in separately rather than read from that object.
 */
package content;

import app.json.JsonWrapper;

import org.json.JSONObject;

/**
 * One announcement (announcements/%s): its title, author, HTML body and optional cover image.
 */
public final class Announcement {
    public final String id;
    public final String title;
    public final String author;
    public final String body;
    public final String imageUrl;
    /** Drawable shown while the cover image loads; 0 for none. */
    public final int placeholderId;

    public Announcement(String id, String title, String author, String body, String imageUrl, int placeholderId) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.body = body;
        this.imageUrl = imageUrl;
        this.placeholderId = placeholderId;
    }

    /**
     * The author comes from created_by._label, falling back to the top-level author field when
     * that label is null or empty; placeholderId is always 0 here, so no placeholder drawable is
     * set.
     */
    public static Announcement fromJson(JSONObject response, String id) {
        JsonWrapper json = new JsonWrapper(response);
        String author = json.getChild("created_by").getString("_label");
        if (author == null || author.length() == 0) {
            author = json.getString("author");
        }
        return new Announcement(id, json.getString("title"), author, json.getString("body"),
                json.getString("background_image"), 0);
    }
}
