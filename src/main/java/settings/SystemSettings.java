package settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's app settings (GET app/settings), kept as Gson JSON in prefs "pref_settings". The code
 * reads some values under other names than the answer gives them; {@link #join()} copies them there.
 */
public class SystemSettings {
    public String socketUrl = "";
    public String socketClusterServer = "";
    public boolean hasEventModule = true;
    public boolean eventsEnabled = true;
    public boolean infoSessSignUpAllow;
    public boolean networkEnabled;
    public boolean kioskModule;
    public boolean kioskCheckinEnabled;
    public String generalAdminEmail = "";
    public boolean ocrDeclineInterview;
    public boolean allowReverseDeclineInterview;
    public String currencySymbol = "";
    public boolean canSignup;
    public String primaryColor = "";
    public String schoolName = "";
    public String logoUrl = "";
    public String bannerUrl = "";
    public int themeId;
    public List<String> features = new ArrayList<>();
    public String schoolTimezone = "";
    public String country = "";
    public String schoolType = "";
    public int firstDayOfWeek;
    public String accountDeletionText = "";

    /**
     * Copies the socket URL, the event and kiosk module flags and the info-session sign-up flag to
     * the names the screens read (socketClusterServer, eventsEnabled, kioskCheckinEnabled,
     * networkEnabled). Returns this.
     */
    public SystemSettings join() {
        socketClusterServer = socketUrl;
        eventsEnabled = hasEventModule;
        kioskCheckinEnabled = kioskModule;
        networkEnabled = infoSessSignUpAllow;
        return this;
    }
}
