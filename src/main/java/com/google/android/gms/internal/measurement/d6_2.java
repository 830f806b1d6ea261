package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see c6_2), each read as unset. */
public final class d6_2 {
    public boolean a() {
        return false;
    }
}
