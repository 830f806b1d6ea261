package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see s5_2), each read as unset. */
public final class t5_2 {
    public boolean a() {
        return false;
    }
}
