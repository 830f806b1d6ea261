package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** An SDK task under its short name: clears a conditional user property. */
public final class p0_2 implements Runnable {
    public final L0_2 sdk;
    public final String origin;
    public final String name;
    public final Bundle bundle;

    public p0_2(L0_2 sdk, String origin, String name, Bundle bundle) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        this.sdk.sdk.clearConditionalUserProperty(this.origin, this.name, this.bundle);
    }
}
