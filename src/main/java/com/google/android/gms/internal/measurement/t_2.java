package com.google.android.gms.internal.measurement;

/** The script engine's undefined value under its short name; sorting puts it after every other value. */
public final class t_2 implements o_2 {
    public static final t_2 INSTANCE = new t_2();

    @Override
    public String g() {
        return "undefined";
    }

    @Override
    public Double f() {
        return Double.valueOf(Double.NaN);
    }
}
