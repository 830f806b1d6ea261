/*
 * Puts one long parameter in a Bundle and logs it as a named Firebase Analytics event; log and
 * logValue only forward to logEvent.
 */
package app.analytics;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs an analytics event that carries one long parameter (for most events "value" = 1). */
public final class EventLogger {
    private EventLogger() {
    }

    /**
     * The value goes under key; analytics must be non-null, or the call throws
     * NullPointerException.
     */
    public static void logEvent(String key, long value, FirebaseAnalytics analytics, String event) {
        Bundle params = new Bundle();
        params.putLong(key, value);
        analytics.logEvent(event, params);
    }

    public static void log(String key, long value, FirebaseAnalytics analytics, String event) {
        logEvent(key, value, analytics, event);
    }

    public static void logValue(String key, long value, FirebaseAnalytics analytics, String event) {
        logEvent(key, value, analytics, event);
    }
}
