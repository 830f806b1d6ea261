package com.google.android.gms.internal.measurement;

/** An SDK task under its short name: reads the app instance id into the receiver. */
public final class y0_2 implements Runnable {
    public final L0_2 sdk;
    public final U_2 receiver;
    public final int kind;

    public y0_2(L0_2 sdk, U_2 receiver, int kind) {
        this.sdk = sdk;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.receiver.put(this.sdk.sdk.getAppInstanceId());
    }
}
