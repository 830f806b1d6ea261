/*
 * Proxy around a remote IBinder, passing the binder and descriptor to l2.a_2 unchanged.
 */
package app.telemetry;

import android.os.IBinder;

public final class TelemetryServiceProxy extends l2.a_2 {
    public TelemetryServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

}
