package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see J4_2), each read as unset. */
public final class K4_2 {
    public boolean b() {
        return false;
    }
}
