/*
 * Reads a workshop event from JSON in the same way InfoSession does. The base parse runs first;
 * then come signup times, location label and extra text, a multi-line address kept in status,
 * title, a metadata subtitle and custom detail fields. No topic or employer id is read, and
 * getSummary returns title unchanged.
 */
package app.event;

import android.content.Context;

import java.util.ArrayList;

import app.chat.JsonFields;
import app.json.JsonWrapper;
import app.text.TextUtils2;
import app.util.Checks;

import org.json.JSONObject;

/**
 * A workshop event parsed from its JSON record.
 */
public final class Workshop extends Event {

    @Override
    public String getSummary(Context context) {
        Checks.requireParam(context, "context");
        return title;
    }

    @Override
    public void parseJson(JSONObject json, String fieldNames) {
        Checks.requireParam(json, "jsonObject");
        // The base parse runs first, so the assignments below replace anything it set.
        super.parseJson(json, fieldNames);

        JsonWrapper parser = new JsonWrapper(json);
        // Signup times come from the keys ending in _utc.
        signupStartTime = parser.getDate("signup_starttime_utc");
        signupEndTime = parser.getDate("signup_endtime_utc");
        String safeStr = JsonFields.extractField(parser, "location", "_label", "<set-?>");
        this.location = safeStr;
        String safeStr2 = JsonFields.extractField(parser, "location", "extra", "<set-?>");
        this.organizer = safeStr2;
        JsonWrapper addrParser = parser.getChild("location").getChild("address");
        String cityName = addrParser.getString("dependentLocality");
        String country = addrParser.getChild("country").getString("_label");
        // status is built as the street, an optional dependentLocality, the city, then "state
        // zip", each on its own line, and the result is trimmed. For example, street S, city C,
        // state T and zip Z give "S\nC\nT Z".
        setStatus(addrParser.getString("street") + "\n");
        if (cityName.length() > 0) {
            setStatus(this.status + cityName + "\n");
        }
        setStatus(this.status + addrParser.getString("city") + "\n"
                + addrParser.getChild("state").getString("_label") + " "
                + addrParser.getString("zip"));
        setStatus(TextUtils2.trim(this.status).toString());
        // The country is appended on its own line only when address text exists and the country is
        // non-empty and not "United States".
        if (this.status.length() > 0 && country.length() > 0
                && !country.equals("United States")) {
            setStatus(this.status + "\n" + country);
        }
        String rawTitle = parser.getString("title");
        Checks.requireParam(rawTitle, "<set-?>");
        this.title = rawTitle;
        this.subtitle = JsonFields.extractField(parser, "metadata", "workshop", "<set-?>");
        // Custom field keys, with empty entries dropped, go to parseDetailFields together with the
        // same wrapper.
        ArrayList<String> nonEmptyFields = JsonWrapper.getNonEmptyStrings(parser, "customFieldKeys");
        parseDetailFields(nonEmptyFields, parser);
    }

    public Workshop(String type) {
        super(type);
    }
}
