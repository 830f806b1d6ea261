package com.google.android.gms.internal.measurement;

/** The flags of one measurement phenotype flag set (see Z4_2), each read as unset. */
public final class a5_2 {
    public boolean b() {
        return false;
    }
}
