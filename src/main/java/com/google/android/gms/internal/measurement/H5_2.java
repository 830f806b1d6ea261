package com.google.android.gms.internal.measurement;

/**
 * A measurement phenotype flag set under its short name: p is the shared instance and get the
 * set's flags. The tree holds neither the flags' names nor their configured values, so each flag
 * reads as unset (false or 0).
 */
public final class H5_2 {
    public static final H5_2 p = new H5_2();
    private final Flags flags = new Flags();

    public Flags get() {
        return flags;
    }

    /** The flags of the set. */
    public static final class Flags {
        public boolean i() {
            return false;
        }
    }
}
