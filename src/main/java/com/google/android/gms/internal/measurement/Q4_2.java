package com.google.android.gms.internal.measurement;

/**
 * A measurement phenotype flag set under its short name: p is the shared instance and get the
 * set's flags. The tree holds neither the flags' names nor their configured values, so each flag
 * reads as unset (false or 0).
 */
public final class Q4_2 {
    public static final Q4_2 p = new Q4_2();
    private final Flags flags = new Flags();

    public Flags get() {
        return flags;
    }

    /** The flags of the set. */
    public static final class Flags {
        public long t() {
            return 0L;
        }

        public long a() {
            return 0L;
        }

        public long o() {
            return 0L;
        }

        public long P() {
            return 0L;
        }

        public long q0() {
            return 0L;
        }

        public long J() {
            return 0L;
        }

        public long j() {
            return 0L;
        }

        public long g() {
            return 0L;
        }

        public long k0() {
            return 0L;
        }

        public long H() {
            return 0L;
        }

        public long x() {
            return 0L;
        }

        public long a0() {
            return 0L;
        }

        public long W() {
            return 0L;
        }

        public long F() {
            return 0L;
        }

        public long X() {
            return 0L;
        }

        public long f0() {
            return 0L;
        }
    }
}
