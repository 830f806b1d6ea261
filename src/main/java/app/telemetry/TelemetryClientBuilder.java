/*
 * Builder handed to TelemetryClient's API descriptor. b creates a TelemetryService from the given
 * context, looper, settings and callbacks, casting the options object to p_2, so an options object
 * of another type makes it throw.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import b2.p_2;

public final class TelemetryClientBuilder extends Z1.a_2.a_3 {
    @Override // Z1.a_2.a_3
    public final Z1.a_2.e_2 b(Context context, Looper looper, b2.c_2 settings, Object obj, Z1.d_2.a_2 connectionCallbacks, Z1.d_2.b_2 connectionFailedListener) {
        return new TelemetryService(context, looper, settings, (p_2) obj, connectionCallbacks, connectionFailedListener);
    }

}
