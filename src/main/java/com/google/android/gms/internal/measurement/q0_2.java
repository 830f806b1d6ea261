package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** An SDK task under its short name: reads the conditional user properties into the receiver. */
public final class q0_2 implements Runnable {
    public final L0_2 sdk;
    public final String origin;
    public final String name;
    public final U_2 receiver;

    public q0_2(L0_2 sdk, String origin, String name, U_2 receiver) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.put(new ArrayList<>(this.sdk.sdk.getConditionalUserProperties(this.origin, this.name)));
    }
}
