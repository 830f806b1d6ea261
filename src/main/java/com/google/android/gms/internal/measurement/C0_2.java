/*
 * Reads the SDK's user properties for an origin and name. It copies those whose values are Double,
 * Long or String into a Bundle under the same keys and hands the bundle to the receiver through g.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Map;

/** An SDK task under its short name: reads the user properties into the receiver, one bundle entry each. */
public final class C0_2 implements Runnable {
    public final L0_2 sdk;
    public final String origin;
    public final String name;
    public final boolean includeInternal;
    public final U_2 receiver;

    public C0_2(L0_2 sdk, String origin, String name, boolean includeInternal, U_2 receiver) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle properties = new Bundle();
        for (Map.Entry<String, Object> entry : this.sdk.sdk.getUserProperties(this.origin, this.name, this.includeInternal).entrySet()) {
            Object value = entry.getValue();
            // Values of any other type, null included, are skipped, not failed on; a Boolean
            // property, for example, never reaches the bundle.
            if (value instanceof Double) {
                properties.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Long) {
                properties.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof String) {
                properties.putString(entry.getKey(), (String) value);
            }
        }
        // The receiver gets the bundle even when it is empty.
        this.receiver.g(properties);
    }
}
