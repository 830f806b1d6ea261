package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see i6_2), each read as unset. */
public final class j6_2 {
    public boolean a() {
        return false;
    }
}
