package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the device awake while a push message intent is handled: startWakeful marks the intent
 * and takes the wake lock, handleIntent (when handling is over) clears the mark and lets it go.
 */
public final class MessagingHelper {
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private static final Object LOCK = new Object();
    private static PowerManager.WakeLock wakeLock;

    private MessagingHelper() {
    }

    public static void startWakeful(Context context, Intent intent) {
        synchronized (LOCK) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock.setReferenceCounted(true);
            }
            intent.putExtra(EXTRA_WAKEFUL_INTENT, true);
            wakeLock.acquire(60000L);
        }
    }

    public static void handleIntent(Intent intent) {
        synchronized (LOCK) {
            if (wakeLock != null && intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
                intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
                wakeLock.release();
            }
        }
    }
}
