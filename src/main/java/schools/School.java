package schools;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A school as the school directory lists it ({"models":[school, ...]}), or an instance named in a
 * login error's affiliatedInstances. Its url is the school's host.
 */
public class School {
    public int id;
    public String name = "";
    public String url = "";
    public ArrayList<String> aliases = new ArrayList<>();
    public Double latitude;
    public Double longitude;
    public String logoUrl = "";
    public String primaryColor = "";
    public boolean webLogin;
    /** The school's web sign-in page, for a school that signs in on the web. */
    public String loginUrl = "";
    public int status;
    public ArrayList<Object> locations = new ArrayList<>();
    /** Distance from the device, in miles or kilometres; Float.MAX_VALUE while unknown. */
    public float distance = Float.MAX_VALUE;
    /** Set by the search filter: 0 when the name starts with the search text, else 1. */
    public int matchType;

    /** Reads one entry of the directory's "models". */
    public static final class SchoolParser {
        private SchoolParser() {
        }

        public static School parse(JSONObject json) {
            School school = new School();
            school.id = json.optInt("id");
            school.name = json.optString("name", "");
            school.url = json.optString("url", "");
            JSONArray aliases = json.optJSONArray("aliases");
            if (aliases != null) {
                for (int i = 0; i < aliases.length(); i++) {
                    school.aliases.add(aliases.optString(i, ""));
                }
            }
            if (json.has("latitude") && !json.isNull("latitude") && json.has("longitude") && !json.isNull("longitude")) {
                school.latitude = json.optDouble("latitude");
                school.longitude = json.optDouble("longitude");
            }
            school.logoUrl = json.isNull("logo_url") ? "" : json.optString("logo_url", "");
            school.primaryColor = json.isNull("primary_color") ? "" : json.optString("primary_color", "");
            school.webLogin = json.optBoolean("web_login", false);
            school.loginUrl = json.isNull("login_url") ? "" : json.optString("login_url", "");
            return school;
        }
    }
}
