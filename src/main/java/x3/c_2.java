package x3;

import android.util.Log;

/** The breadcrumb source used while analytics is unavailable: it registers nobody. */
public final class c_2 implements b_2 {
    @Override
    public void f(a_2 handler) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
