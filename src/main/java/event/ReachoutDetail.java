package event;

import app.event.EventList;
import app.json.JsonWrapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A "who reached out" notification (my/notifications/%s): the employer, the fair it happened at
 * and the representatives who reached out.
 */
public final class ReachoutDetail {
    public final String name;
    public final String logoUrl;
    /** Drawable shown while the logo loads; 0 for none. */
    public final int logoPlaceholder;
    public final String subtitle;
    public final ArrayList<EventList.Event> reps;

    public ReachoutDetail(String name, String logoUrl, int logoPlaceholder, String subtitle, ArrayList<EventList.Event> reps) {
        this.name = name;
        this.logoUrl = logoUrl;
        this.logoPlaceholder = logoPlaceholder;
        this.subtitle = subtitle;
        this.reps = reps;
    }

    public static ReachoutDetail fromJson(JSONObject response) {
        JsonWrapper json = new JsonWrapper(response);
        JsonWrapper otherData = json.getChild("other_data");
        return new ReachoutDetail(otherData.getString("employer_name"), json.getString("company_logo"), 0,
                otherData.getString("career_fair_title"),
                EventList.parseList(otherData.getArray("employers_visited")));
    }
}
