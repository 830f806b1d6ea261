/*
 * Client bound to the ClientTelemetry.API descriptor, which the static initializer builds once
 * from a TelemetryClientBuilder and a new client key. requestTelemetry packs the given data, a
 * single feature and flag values into a call through a k_2.a_2 builder. It submits that call with
 * the inherited b and 2, returning its y_2 result.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;
import W0.r_2;

import a2.G_2;
import a2.k_2;

import android.content.Context;

import b2.o_2;

import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

import l2.f_2;

import y2.y_2;

public final class TelemetryClient extends Z1.c_2 {
    public static final Z1.a_2 API;
    
    static {
        final Z1.a_2.f_2 clientKey = new Z1.a_2.f_2<>();
        final TelemetryClientBuilder builder = new TelemetryClientBuilder();
        API = new Z1.a_2<>("ClientTelemetry.API", builder, clientKey);
    }

    public TelemetryClient(final Context context, final ElteLorActivity activity, final Z1.a_2 api, final Z1.a_2.c_2 options, final Z1.c_2.a_2 settings) {
        super(context, activity, api, options, settings);
    }

    public final y_2 requestTelemetry(final o_2 data) {
        final k_2.a_2 builder = new k_2.a_2();
        builder.b = true;
        builder.d = 0;
        builder.c = new Feature[] { f_2.a };
        builder.b = false;
        builder.a = new r_2(data, 1);
        return this.b(2, new G_2(builder, builder.c, builder.b, builder.d));
    }
}
