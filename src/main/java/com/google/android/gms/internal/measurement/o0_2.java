package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** An SDK task under its short name: sets a conditional user property. */
public final class o0_2 implements Runnable {
    public final L0_2 sdk;
    public final Bundle bundle;

    public o0_2(L0_2 sdk, Bundle bundle) {
        this.sdk = sdk;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        this.sdk.sdk.setConditionalUserProperty(this.bundle);
    }
}
