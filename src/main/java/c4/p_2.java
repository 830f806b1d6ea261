/*
 * Holds the sessions dependencies and, when built, starts a lifecycle client bound through the
 * given binder. This happens only when the app context is an Application and the settings enable
 * sessions.
 */
package c4;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import kotlin.coroutines.CoroutineContext;

/** The sessions library's entry point under its short name: it starts the lifecycle client when sessions are enabled. */
public final class p_2 {
    public final FirebaseApp firebaseApp;
    public final g4.h_2 settings;
    public final CoroutineContext backgroundDispatcher;
    public final V_2 lifecycleServiceBinder;

    public p_2(FirebaseApp firebaseApp, g4.h_2 settings, CoroutineContext backgroundDispatcher, V_2 lifecycleServiceBinder) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        this.backgroundDispatcher = backgroundDispatcher;
        this.lifecycleServiceBinder = lifecycleServiceBinder;
        Context appContext = firebaseApp.getApplicationContext();
        // Both checks must pass. Otherwise the object is still built but never binds to the
        // service, and nothing in this class tries again later.
        if (appContext instanceof Application && this.settings.sessionsEnabled()) {
            new app.sessions.SessionLifecycleClient(backgroundDispatcher).bindToService(this.lifecycleServiceBinder);
        }
    }
}
