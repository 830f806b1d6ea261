package app.account;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected school as the app keeps it (Gson JSON in prefs "school_info"): its host, branding and
 * login options, filled from the school directory, the school's app/identifier and app/settings.
 * The code reads several values under other names than the ones they arrive under: the getters
 * serve the names read only from Kotlin, and {@link #join()} copies values to the fields that Java
 * code reads.
 */
public class Account {
    /** The school's host (the app builds https://host/api/v2/ from it). */
    public String url = "";
    public String name = "";
    public String schoolName = "";
    public String systemTitle = "";
    public String primaryColor = "";
    public String logoUrl = "";
    public String brandingImage = "";
    public String bannerUrl = "";
    public int themeId;
    public List<String> features = new ArrayList<>();

    public boolean webLogin;
    public String token = "";
    public boolean useNativeLogin;
    public String webLoginUrl = "";

    public String timeZoneId = "";
    public String timezone = "";
    public String schoolTimezone = "";
    public int weekStart;
    public int firstDayOfWeek;
    public String countryCode = "";
    public String country = "";
    public String schoolType = "";

    public String identifier = "";
    public String uniqueIdentifier = "";
    public String usernameLabel = "";
    public String usernameInstructions = "";
    public String ldapHint = "";
    public boolean canRecoverPassword;
    public boolean canSignup;
    public String registrationLink = "";
    public boolean hasLoginRedirect;
    public String redirectUrl = "";
    public String currentStudentText = "";
    public String othersText = "";

    public Account() {
    }

    public Account(String url) {
        this.url = url == null ? "" : url;
        join();
    }

    /**
     * Copies each value to the other fields it is read under: schoolName to name, the time zone of
     * app/identifier (school_timezone) to timeZoneId, firstDayOfWeek to weekStart, country to
     * countryCode, the username identifier to usernameLabel, and webLogin / token to
     * useNativeLogin / webLoginUrl. Returns this.
     */
    public Account join() {
        schoolName = first(schoolName, name);
        name = schoolName;
        timeZoneId = first(schoolTimezone, timezone, timeZoneId);
        timezone = timeZoneId;
        schoolTimezone = timeZoneId;
        if (firstDayOfWeek != 0) {
            weekStart = firstDayOfWeek;
        } else {
            firstDayOfWeek = weekStart;
        }
        countryCode = first(country, countryCode);
        country = countryCode;
        identifier = first(identifier, uniqueIdentifier, usernameLabel);
        uniqueIdentifier = identifier;
        usernameLabel = identifier;
        useNativeLogin = webLogin;
        webLoginUrl = first(token, webLoginUrl);
        token = webLoginUrl;
        return this;
    }

    /**
     * Whether the school takes account deletion requests from the app: the More screen's row that
     * MoreFragment names interviewsText opens the deletion dialog, whose text is the settings'
     * accountDeletionText, and shows while the school's settings give that text.
     */
    public boolean getHasInterviews() {
        return com.torlator.csmandroid.CSMApplication.getSystemSettings(com.torlator.csmandroid.CSMApplication.appContext)
                .accountDeletionText.length() > 0;
    }

    public String getHost() {
        return url;
    }

    /** The first label of the host ("northfield-university" for northfield-university.example). */
    public String getInstanceName() {
        int dot = url.indexOf('.');
        return dot > 0 ? url.substring(0, dot) : url;
    }

    public String getDisplayName() {
        return first(schoolName, name);
    }

    public String getTimeZone() {
        return first(timeZoneId, schoolTimezone, timezone);
    }

    public String getCategory() {
        return schoolType;
    }

    /** The logo: app/identifier's branding image, else the directory's or settings' logo. */
    public String getLogoPath() {
        return first(brandingImage, logoUrl);
    }

    public String getUsernameHint() {
        return first(identifier, uniqueIdentifier, usernameLabel);
    }

    public String getHelpText() {
        return usernameInstructions;
    }

    public String getFooterText() {
        return ldapHint;
    }

    public boolean getShowHelp() {
        return canRecoverPassword;
    }

    public boolean getSsoEnabled() {
        return canSignup;
    }

    public String getSsoUrl() {
        return registrationLink;
    }

    public boolean getBiometricEnabled() {
        return hasLoginRedirect;
    }

    public String getLoginUrl() {
        return redirectUrl;
    }

    public String getLoginMethodText() {
        return currentStudentText;
    }

    public String getPasswordLabelText() {
        return othersText;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return "";
    }
}
