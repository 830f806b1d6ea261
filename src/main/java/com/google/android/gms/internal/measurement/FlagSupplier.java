package com.google.android.gms.internal.measurement;

/** A supplier that always hands out the one flag set it holds (Guava's Suppliers.ofInstance): o is the set. */
public final class FlagSupplier {
    public final Object o;

    public FlagSupplier(Object o) {
        this.o = o;
    }
}
