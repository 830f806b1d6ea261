package com.google.android.gms.internal.measurement;

/** An SDK task under its short name: kind 0 begins an ad unit exposure, kind 1 reads the current screen class. */
public final class t0_2 implements Runnable {
    public final L0_2 sdk;
    public final Object argument;
    public final int kind;

    public t0_2(L0_2 sdk, Object argument, int kind) {
        this.sdk = sdk;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.sdk.sdk.beginAdUnitExposure((String) this.argument);
        } else {
            ((U_2) this.argument).put(this.sdk.sdk.getCurrentScreenClass());
        }
    }
}
