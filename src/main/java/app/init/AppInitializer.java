package app.init;

import android.content.Context;

import app.navigation.SiteStructureLoader;
import app.notification.NotificationReadRequester;

/**
 * Drops the shared loaders that hold the signed-out user's data, so the next user starts with
 * fresh ones.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void reset(Context context) {
        SiteStructureLoader.instance = null;
        NotificationReadRequester.instance = null;
    }
}
