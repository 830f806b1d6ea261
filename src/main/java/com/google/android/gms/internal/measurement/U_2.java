package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives the result of one SDK task as a Bundle under its short name: g hands it over, f waits
 * for it (at most timeoutMs), h reads the value stored under "r" if it has the expected type.
 */
public final class U_2 {
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    private boolean received;

    public void g(Bundle bundle) {
        synchronized (this.result) {
            this.result.set(bundle);
            this.received = true;
            this.result.notifyAll();
        }
    }

    public Bundle f(long timeoutMs) {
        synchronized (this.result) {
            if (!this.received) {
                try {
                    this.result.wait(timeoutMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return this.result.get();
        }
    }

    /** The value under "r" as type, or null when there is none or it has another type. */
    public static Object h(Bundle bundle, Class<?> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        if (value == null) {
            return null;
        }
        try {
            return type.cast(value);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /** Hands over a single value, stored under "r". */
    public void put(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) {
            bundle.putString("r", (String) value);
        } else if (value instanceof Long) {
            bundle.putLong("r", (Long) value);
        } else if (value instanceof Integer) {
            bundle.putInt("r", (Integer) value);
        } else if (value instanceof java.util.ArrayList) {
            bundle.putParcelableArrayList("r", (java.util.ArrayList) value);
        }
        g(bundle);
    }
}
