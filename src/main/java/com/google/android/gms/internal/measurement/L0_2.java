package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The measurement SDK under its short name: b runs a task (one call on the SDK) on its own
 * thread, one after another. a is the clock, e the counter added to generated event ids.
 */
public final class L0_2 {
    public final AppMeasurementSdk sdk;
    public final Clock a;
    public final Executor executor;
    public long e;

    public L0_2(AppMeasurementSdk sdk) {
        this.sdk = sdk;
        this.a = DefaultClock.getInstance();
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void b(Runnable task) {
        this.executor.execute(task);
    }
}
