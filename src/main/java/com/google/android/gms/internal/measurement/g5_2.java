package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see f5_2), each read as unset. */
public final class g5_2 {
    public boolean c() {
        return false;
    }
}
