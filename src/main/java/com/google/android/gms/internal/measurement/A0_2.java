package com.google.android.gms.internal.measurement;

/** An SDK task under its short name: generates an event id into the receiver. */
public final class A0_2 implements Runnable {
    public final L0_2 sdk;
    public final U_2 receiver;

    public A0_2(L0_2 sdk, U_2 receiver) {
        this.sdk = sdk;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.put(Long.valueOf(this.sdk.sdk.generateEventId()));
    }
}
