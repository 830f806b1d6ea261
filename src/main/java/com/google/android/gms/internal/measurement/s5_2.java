package com.google.android.gms.internal.measurement;

/**
 * A measurement phenotype flag set under its short name: p is the shared instance, o supplies
 * the set, a t5_2. The tree holds neither the flags' names nor their configured values, so each
 * flag reads as unset (false).
 */
public final class s5_2 {
    public static final s5_2 p = new s5_2();
    public final FlagSupplier o = new FlagSupplier(new t5_2());
}
