package messaging;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsHolder;

/** Handling of a received push message's intent. */
public final class MessagingUtils {
    private MessagingUtils() {
    }

    /**
     * Logs the receipt of a notification to analytics when the message asks for it (extra
     * google.c.a.e set to "1").
     */
    public static void process(Intent payload) {
        Bundle extras = payload != null ? payload.getExtras() : null;
        if (extras == null || !"1".equals(extras.getString("google.c.a.e"))) {
            return;
        }
        AnalyticsHolder.get().logEvent("notification_receive", extras);
    }
}
