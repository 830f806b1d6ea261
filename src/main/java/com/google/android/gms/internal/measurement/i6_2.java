package com.google.android.gms.internal.measurement;

/**
 * A measurement phenotype flag set under its short name: p is the shared instance, o supplies
 * the set, a j6_2. The tree holds neither the flags' names nor their configured values, so each
 * flag reads as unset (false).
 */
public final class i6_2 {
    public static final i6_2 p = new i6_2();
    public final FlagSupplier o = new FlagSupplier(new j6_2());
}
