package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** An SDK task: logs an event (when logged is true) with its origin, name and parameters. */
public final class F0 implements Runnable {
    public final L0_2 sdk;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean logged;

    public F0(L0_2 sdk, String origin, String name, Bundle params, boolean logged) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.logged = logged;
    }

    @Override
    public void run() {
        if (this.logged) {
            this.sdk.sdk.logEvent(this.origin, this.name, this.params);
        }
    }
}
