package com.google.android.gms.internal.measurement;

/** An SDK task under its short name: reads the maximum number of user properties of an origin into the receiver. */
public final class E0_2 implements Runnable {
    public final L0_2 sdk;
    public final String name;
    public final U_2 receiver;

    public E0_2(L0_2 sdk, String name, U_2 receiver) {
        this.sdk = sdk;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.put(Integer.valueOf(this.sdk.sdk.getMaxUserProperties(this.name)));
    }
}
