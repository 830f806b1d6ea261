/*
 * Models an info session read from JSON. parseJson lets the base Event parse first, then fills
 * signup times, location, a multi-line postal address kept in status, topic, subtitle, employer id
 * and custom detail fields. getSummary then builds a display title from topic and dateText and
 * overwrites title each time it runs, so dateText should be set before it is called. hasJoined
 * doubles as the show-RSVP flag, and disableDays doubles as the note text.
 */
package app.event;

import android.content.Context;

import com.torlator.csmandroid.R;

import java.util.ArrayList;

import app.chat.JsonFields;
import app.json.JsonWrapper;
import app.text.TextUtils2;
import app.util.Checks;

import org.json.JSONObject;

/**
 * An info session event parsed from its JSON record.
 */
public final class InfoSession extends Event {
    public String employerId;
    public String dateText;
    public boolean registered;
    public boolean waitlisted;
    public String room;
    public String presenter;
    public String audience;
    public String contactName;
    public String contactEmail;
    public String topic;
    /** The presenting employer is hidden from students. */
    public boolean isVirtual;
    /** Employer name. */
    public String virtualStart = "";
    /** Employer logo path. */
    public String attending = "";
    /** The student follows the employer. */
    public boolean hasJoined;
    /** Employer overview. */
    public String joinInfo = "";
    /** Employer website. */
    public String disableDays = "";
    /** Employer location. */
    public String slots = "";
    /** Id of the employer's video. */
    public String acceptsRegistrations = "";

    /**
     * Reads hasJoined directly, so the show-RSVP flag and hasJoined are one piece of state.
     */
    public boolean getShowRsvp() {
        return hasJoined;
    }

    public void setShowRsvp(boolean following) {
        hasJoined = following;
    }

    public String getNote() {
        return disableDays;
    }

    /**
     * With an empty topic, the title becomes the info-session label, a space and dateText.
     * Otherwise it becomes topic, " ", the "on" label, " " and dateText; for example, topic
     * "Careers" gives "Careers on <dateText>" in English.
     */
    @Override
    public String getSummary(Context context) {
        Checks.requireParam(context, "context");
        String str = topic;
        Checks.requireParam(str, "<set-?>");
        title = str;
        if (str.length() == 0) {
            String str2 = context.getString(R.string.label_info_session) + " " + dateText;
            Checks.requireParam(str2, "<set-?>");
            title = str2;
        } else {
            String str3 = JsonFields.concatAll(title,
                    " ", context.getString(R.string.label_on), " ", dateText);
            Checks.requireParam(str3, "<set-?>");
            title = str3;
        }
        return title;
    }

    @Override
    public void parseJson(JSONObject json, String fieldNames) {
        Checks.requireParam(json, "jsonObject");
        // The base parse runs first, so the fields assigned below replace anything it set.
        super.parseJson(json, fieldNames);

        JsonWrapper parser = new JsonWrapper(json);
        signupStartTime = parser.getDate("signup_starttime");
        signupEndTime = parser.getDate("signup_endtime");
        String str = JsonFields.extractField(parser, "location", "_label", "<set-?>");
        this.location = str;
        String str2 = JsonFields.extractField(parser, "location", "extra", "<set-?>");
        this.organizer = str2;
        // status is built as the street, an optional dependentLocality, the city, then "state
        // zip", each on its own line, and the result is trimmed. For example, street S, empty
        // locality, city C, state T and zip Z give "S\nC\nT Z".
        JsonWrapper addrParser = parser.getChild("location").getChild("address");
        String cityName = addrParser.getString("dependentLocality");
        String country = addrParser.getChild("country").getString("_label");
        setStatus(addrParser.getString("street") + "\n");
        if (cityName.length() > 0) {
            setStatus(this.status + cityName + "\n");
        }
        setStatus(this.status + addrParser.getString("city") + "\n"
                + addrParser.getChild("state").getString("_label") + " "
                + addrParser.getString("zip"));
        setStatus(TextUtils2.trim(this.status).toString());
        // The country goes on a last line only when some address text exists and the country label
        // is non-empty and not "United States".
        if (this.status.length() > 0 && country.length() > 0
                && !country.equals("United States")) {
            setStatus(this.status + "\n" + country);
        }
        this.topic = parser.getString("topic");
        this.subtitle = JsonFields.extractField(parser, "metadata", "info_session", "<set-?>");
        this.employerId = parser.getChild("employer").getString("_id");
        // Custom field keys, with empty entries dropped, are handed to parseDetailFields together
        // with the same wrapper.
        ArrayList<String> fields = JsonWrapper.getNonEmptyStrings(parser, "customFieldKeys");
        parseDetailFields(fields, parser);
    }

    public InfoSession(String type) {
        super(type);
    }
}
