/*
 * Caches, in one lazily created shared instance, whether the app holds the network-state and
 * wake-lock permissions. Each Boolean stays null until its first query, which asks the Context
 * once and keeps the answer. Later queries reuse that answer.
 */
package app.messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayDeque;

public final class MessagingPermissions {

    public static MessagingPermissions instance;

    public String cachedToken = null;
    public Boolean wakeLockGranted = null;
    public Boolean networkStateGranted = null;

    public final ArrayDeque pending = new ArrayDeque();

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized MessagingPermissions getInstance() {
        if (instance == null) {
            instance = new MessagingPermissions();
        }
        return instance;
    }

    public final boolean hasNetworkStatePermission(Context context) {
        // Null means not yet checked; once set, the value is kept for the life of the instance and
        // a later grant or revoke is not seen.
        if (networkStateGranted == null) {
            int permission =
                    context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
            networkStateGranted = (permission == PackageManager.PERMISSION_GRANTED);
        }

        if (!networkStateGranted) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return networkStateGranted;
    }

    public final boolean hasWakeLockPermission(Context context) {
        if (wakeLockGranted == null) {
            int grantResult = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK");
            wakeLockGranted = (grantResult == PackageManager.PERMISSION_GRANTED);
        }

        if (!wakeLockGranted) {
            Log.isLoggable("FirebaseMessaging", 3);
        }

        return wakeLockGranted;
    }
}
