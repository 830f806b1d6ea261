package app.account;

import app.json.DateUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

/**
 * The signed-in student, as auth/login, auth/current-user and biometric/verify return it; kept as
 * Gson JSON in prefs "prefs_user". The profile fields (department, graduation date, applicant types,
 * majors, published flag) are filled from student/profile.
 */
public class UserProfile {
    public String id = "";
    public String studentId = "";
    public String email = "";
    public String givenName = "";
    public String preferredName = "";
    public String familyName = "";
    public String fullName = "";
    public String country = "";
    public String department = "";
    public Date graduationDate;
    public boolean active;
    public boolean verified;
    public ArrayList<String> roles = new ArrayList<>();
    public ArrayList<String> permissions = new ArrayList<>();

    /** The graduation date as month and year ("May 2025"), or "" when there is none. */
    public String getFormattedGraduationDate() {
        if (graduationDate == null || !DateUtils.isValid(graduationDate)) {
            return "";
        }
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(graduationDate);
    }

    /** Reads a user object; absent fields stay empty. */
    public static final class UserProfileParser {
        private UserProfileParser() {
        }

        public static UserProfile parse(JSONObject json) {
            UserProfile profile = new UserProfile();
            profile.id = text(json, "id", "_id");
            profile.studentId = text(json, "student_id", "id");
            profile.email = text(json, "email");
            profile.givenName = text(json, "first_name", "given_name");
            profile.familyName = text(json, "last_name", "family_name");
            profile.preferredName = text(json, "preferred_name", "first_name", "given_name");
            profile.fullName = text(json, "full_name", "name");
            if (profile.fullName.length() == 0) {
                profile.fullName = (profile.preferredName + " " + profile.familyName).trim();
            }
            profile.country = text(json, "country");
            return profile;
        }

        private static String text(JSONObject json, String... keys) {
            for (String key : keys) {
                if (json.has(key) && !json.isNull(key)) {
                    String value = json.optString(key, "");
                    if (value.length() > 0) {
                        return value;
                    }
                }
            }
            return "";
        }
    }

    /** The same reader under the name some call sites use. */
    public static final class Parser {
        private Parser() {
        }

        public static UserProfile fromJson(JSONObject json) {
            return UserProfileParser.parse(json);
        }
    }
}
