/*
 * Binds to the session lifecycle service in the app's own package and passes the caller's
 * Messenger as an intent extra for the service to use; a refused bind or a SecurityException is
 * only logged, never thrown to the caller.
 */
package c4;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Messenger;
import android.util.Log;

/** Binds to the sessions lifecycle service of this app, handing it the client's messenger. */
public final class W_2 implements V_2 {
    public final Context appContext;

    public W_2(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void bindToService(Messenger callback, ServiceConnection serviceConnection) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this.appContext.getPackageName(),
                "com.google.firebase.sessions.SessionLifecycleService"));
        intent.putExtra("ClientCallbackMessenger", callback);
        // Naming the component and also limiting the intent to this package keeps the bind inside
        // the app.
        intent.setPackage(this.appContext.getPackageName());
        boolean bound;
        try {
            // BIND_AUTO_CREATE starts the service if it is not running; a SecurityException is
            // treated like a refused bind.
            bound = this.appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.");
        }
    }
}
