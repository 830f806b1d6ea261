package com.google.android.gms.internal.measurement;

/** An SDK task under its short name: ends an ad unit exposure. */
public final class u0_2 implements Runnable {
    public final L0_2 sdk;
    public final String value;

    public u0_2(L0_2 sdk, String value) {
        this.sdk = sdk;
        this.value = value;
    }

    @Override
    public void run() {
        this.sdk.sdk.endAdUnitExposure(this.value);
    }
}
