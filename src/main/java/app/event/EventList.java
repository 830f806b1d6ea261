package app.event;

import app.json.JsonWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The employer representatives listed on a "who reached out" notification.
 */
public final class EventList {
    private EventList() {
    }

    /** Reads every object of the array; other entries are skipped. */
    public static ArrayList<Event> parseList(JSONArray array) {
        ArrayList<Event> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(Event.fromJson(new JsonWrapper(item)));
            }
        }
        return list;
    }

    /** One representative: name, role and job title, where they were, and whether it is new. */
    public static final class Event {
        public final String id;
        public final String firstName;
        public final String lastName;
        public final String role;
        public final String title;
        public final String extra;
        public final boolean hasBadge;

        public Event(String id, String firstName, String lastName, String role, String title, String extra, boolean hasBadge) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.role = role;
            this.title = title;
            this.extra = extra;
            this.hasBadge = hasBadge;
        }

        public static Event fromJson(JsonWrapper json) {
            return new Event(json.getString("_id"), json.getString("first_name"), json.getString("last_name"),
                    json.getString("role"), json.getString("title"), json.getString("location"),
                    json.getBoolean("is_new", false));
        }
    }
}
