/*
 * Builds the identifying headers that requests carry and reads version thresholds that the server
 * sends back in response headers. getUpdateRequirement compares the "minimum-version" and
 * "recommended-version" headers with AppSettings.counter. handleVersionRequirement acts on that
 * result by cancelling everything in NetworkConfig.requestQueue and posting a
 * NotificationRefreshTask on the UI thread. All the state it reads is static, in AppSettings and
 * NetworkConfig.
 */
package app.http;

import app.json.AppSettings;
import app.notification.list.NotificationRefreshTask;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AppVersionHelper {
    
    /**
     * Codes returned by getUpdateRequirement and accepted by handleVersionRequirement.
     */
    public static final class Result {
        public static final int SUCCESS             = 0;
        public static final int UPDATE_REQUIRED     = 1;
        public static final int UPDATE_RECOMMENDED  = 2;
    }
    
    public static HashMap<String, String> getDefaultHeaders () {
        final HashMap<String, String> headers = new HashMap<>();
        final String version = Build.VERSION.RELEASE;
        final String cacheName = AppSettings.cacheName;
        final String cachedKey = AppSettings.cachedKey;
        final int counter = AppSettings.counter;
        final String model = Build.MODEL;
        final String displaySizeInStr;
        
        final Point p = AppSettings.displaySize;
        if (p != null) {
            // Screen size is written as width x height, for example 1080x1920, and is left empty
            // when displaySize is not set.
            displaySizeInStr = p.x + "x" + p.y;
        }else displaySizeInStr = "";
        
        final String customString = "OS: Android" + ", OSVersion: " + version + ", AppID: " +
                cacheName + ", Version: " + cachedKey + ", Build: " + counter + ", Hardware: " +
                model + ", ScreenSize: " + displaySizeInStr;
        
        headers.put("x-self-reported-user-agent", customString);
        
        final HashMap<String, String> set_header = new HashMap<>();
        // x-app-version carries the same counter that appears as Build inside the user-agent
        // string.
        set_header.put("x-app-version", String.valueOf(AppSettings.counter));
        headers.putAll(set_header);
        
        return headers;
    }
    /**
     * Verifie si ta mise à jour est necessaire ou non.
     * @param response  Reponse du serveur
     * @return  0 si aucun action n'est necessaire
     *          1 si la mise à jour est obligatoire
     *          2 si la mise à jour est recommandée.
     */
    public static int getUpdateRequirement (final NetworkResponse response) {
        // Until AppSettings is ready, no version check is made and SUCCESS is returned.
        if (!AppSettings.isReady) {
            return Result.SUCCESS;
        }
        final Map<String, String> headers = response.headers;
        // The minimum is checked first, so it wins when both thresholds are exceeded: with counter
        // 40, minimum 42 and recommended 45, the result is 1. A header value that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        if (headers != null && headers.get("minimum-version") != null && Integer.valueOf(Objects.requireNonNull(headers.get("minimum-version"))) > AppSettings.counter) {
            return Result.UPDATE_REQUIRED;
        }
        if (headers != null && headers.get("recommended-version") != null && Integer.valueOf(Objects.requireNonNull(headers.get("recommended-version"))) > AppSettings.counter) {
            return Result.UPDATE_RECOMMENDED;
        }
        return Result.SUCCESS;
    }
    
    public static void handleVersionRequirement(final int requirement, final Activity activity) {
        // SUCCESS, an unknown code or a null activity leaves everything untouched.
        if (activity != null && (requirement == Result.UPDATE_REQUIRED || requirement == Result.UPDATE_RECOMMENDED)) {
            final boolean required = requirement == Result.UPDATE_REQUIRED;
            final RequestQueue requestQueue = NetworkConfig.requestQueue;
            if (requestQueue != null) {
                // cancelAll holds the current-requests set's monitor so it is not modified during
                // iteration by code that also locks it, and cancels every request in it.
                requestQueue.cancelAll(request -> true);
            }
            // The task receives whether the update is mandatory and runs on the activity's UI
            // thread.
            activity.runOnUiThread(new NotificationRefreshTask(activity, required, 1));
        }
    }
}
