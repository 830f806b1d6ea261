package com.google.android.gms.internal.measurement;

/**
 * A measurement phenotype flag set under its short name: p is the shared instance, o supplies
 * the set, a d5_2. The tree holds neither the flags' names nor their configured values, so each
 * flag reads as unset (false).
 */
public final class c5_2 {
    public static final c5_2 p = new c5_2();
    public final FlagSupplier o = new FlagSupplier(new d5_2());
}
