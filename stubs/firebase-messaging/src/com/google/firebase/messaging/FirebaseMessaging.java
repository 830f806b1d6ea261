// Part of the stand-in for Firebase Cloud Messaging (see stubs/README.md).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's client: hands out a registration token made on this
 * device (one per process until it is deleted) instead of asking Google's servers for one.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;
    /** The auto-init setting, under the short name the app's code reads. */
    public final AutoInit f = new AutoInit();

    /** Whether the client fetches a token by itself at start (always on here). */
    public static final class AutoInit {
        public boolean b() {
            return true;
        }
    }

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The registration token, already complete. */
    public synchronized Task<String> getToken() {
        if (token == null) {
            token = "local-" + UUID.randomUUID();
        }
        return Tasks.forResult(token);
    }

    /** Starts the token sync: makes sure a token exists. */
    public void j() {
        getToken();
    }

    /**
     * Called after a proxied notification was processed; the real client reports it to Google's
     * servers, which this machine has none of, so nothing is left to do.
     */
    public void g() {
    }

    /** Drops the token; the next getToken makes a new one. */
    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
