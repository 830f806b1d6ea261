/*
 * Connection to the client telemetry service interface. It supplies fixed strings for the
 * interface descriptor and start action and adds the config's api string to the connection Bundle
 * when present. A returned IBinder becomes a TelemetryServiceProxy unless the binder already holds
 * a local one.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b2.f_2;
import b2.p_2;

public final class TelemetryService extends f_2 {
    public final p_2 config;
    
    public TelemetryService(final Context context, final Looper looper, final b2.c_2 settings, final p_2 config, final Z1.d_2.a_2 connectionCallbacks, final Z1.d_2.b_2 connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.config = config;
    }

    @Override
    public final int f() {
        return 203400000;
    }

    @Override
    public final Feature[] t() {
        return l2.f_2.b;
    }

    @Override
    public final Bundle u() {
        final Bundle bundle = new Bundle();
        final String api = this.config.b;
        // A null api leaves the Bundle empty rather than storing a null entry.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean z() {
        return true;
    }

    @Override
    public final IInterface r(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface gives an object only for a binder in this process; otherwise a new
        // proxy wraps the remote binder with the same descriptor string that x returns.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy)queryLocalInterface;
        }
        return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
