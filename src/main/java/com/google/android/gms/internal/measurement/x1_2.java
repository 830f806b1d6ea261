package com.google.android.gms.internal.measurement;

/** The script engine's number conversions under their short name: a is ToInteger (NaN gives 0, the fraction is dropped). */
public final class x1_2 {
    private x1_2() {
    }

    public static double a(Double value) {
        if (value == null || value.isNaN()) {
            return 0.0;
        }
        if (value.isInfinite() || value == 0.0) {
            return value;
        }
        return value > 0 ? Math.floor(value) : Math.ceil(value);
    }
}
