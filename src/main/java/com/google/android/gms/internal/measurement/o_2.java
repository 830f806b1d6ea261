package com.google.android.gms.internal.measurement;

/** A value of the measurement script engine under its short name: g is its string form, f its number form. */
public interface o_2 {
    String g();

    Double f();
}
