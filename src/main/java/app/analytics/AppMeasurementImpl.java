/*
 * Adapts a measurement SDK object to the T1_2 interface by wrapping each call in a task object and
 * handing it to sdk.b. Methods that only pass data in (a, c, h, j, l) post their task and return
 * at once. Query methods create a U_2 receiver, pass it inside the task, then read the answer back
 * through receiver.f with a per-method argument of 50 to 10000 and convert it with U_2.h to the
 * expected type. When no answer comes back, b, d, e and i substitute a fallback, while f, g, k and
 * m return null.
 */
package app.analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.F0;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import u2.T1_2;

public final class AppMeasurementImpl implements T1_2 {
    /**
     * Every method routes its work through this object, so all calls share its state, such as the
     * counter e used in b.
     */
    public final L0_2 sdk;

    public AppMeasurementImpl(L0_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void a(final String value) {
        this.sdk.b(new t0_2(this.sdk, value, 0));
    }

    @Override
    public final long b() {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new A0_2(sdk, receiver));
        // A null id falls through to a locally made value rather than an error.
        Long id = (Long) U_2.h(receiver.f(500), Long.class);
        if (id == null) {
            long nanoTime = System.nanoTime();
            // getClass() is called only for its effect: it throws NullPointerException when sdk.a
            // is null, before a fallback id is made.
            sdk.a.getClass();
            nanoTime ^= System.currentTimeMillis();
            // The fallback seeds Random with nanoTime XOR currentTimeMillis and adds the
            // pre-incremented counter sdk.e, so the counter changes on every fallback call from
            // this SDK object.
            return new Random(nanoTime).nextLong() + ++sdk.e;
        }
        return id.longValue();
    }

    @Override
    public final void c(String origin, String name, Bundle bundle) {
        this.sdk.b(new p0_2(this.sdk, origin, name, bundle));
    }

    @Override
    public final List d(String origin, String name) {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new q0_2(sdk, origin, name, receiver));
        List list = (List) U_2.h(receiver.f(5000), List.class);
        if (list == null) {
            // Collections.EMPTY_LIST is a shared immutable list, so callers must not try to add to
            // the result.
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    @Override
    public final Map e(String origin, String name, boolean z) {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new C0_2(sdk, origin, name, z, receiver));
        BaseBundle bundle = receiver.f(5000);
        if (bundle != null) {
            if (!bundle.isEmpty()) {
                Map hashMap = new HashMap(bundle.size());
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    // Only Double, Long and String values are copied and any other type is
                    // dropped, so the bundle {a: 1L, b: true} becomes the map {a=1}.
                    if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                        hashMap.put(key, obj);
                    }
                }
                return hashMap;
            }
        }
        // A null or empty bundle both give the shared immutable EMPTY_MAP.
        return Collections.EMPTY_MAP;
    }

    @Override
    public final String f() {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new z0_2(sdk, receiver));
        return (String) U_2.h(receiver.f(50), String.class);
    }

    @Override
    public final String g() {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new t0_2(sdk, receiver, 1));
        return (String) U_2.h(receiver.f(500), String.class);
    }

    @Override
    public final void h(String value) {
        this.sdk.b(new u0_2(this.sdk, value));
    }

    @Override
    public final int i(String name) {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new E0_2(sdk, name, receiver));
        Integer count = (Integer) U_2.h(receiver.f(10000), Integer.class);
        if (count == null) {
            // When no count arrives, 25 is returned as the default.
            return 25;
        }
        return count.intValue();
    }

    @Override
    public final void j(Bundle bundle) {
        this.sdk.b(new o0_2(this.sdk, bundle));
    }

    @Override
    public final String k() {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new B0_2(sdk, receiver));
        return (String) U_2.h(receiver.f(500), String.class);
    }

    @Override
    public final void l(String origin, String name, Bundle bundle) {
        this.sdk.b(new F0(this.sdk, origin, name, bundle, true));
    }

    @Override
    public final String m() {
        L0_2 sdk = this.sdk;
        U_2 receiver = new U_2();
        sdk.b(new y0_2(sdk, receiver, 0));
        return (String) U_2.h(receiver.f(500), String.class);
    }
}
