package com.google.android.gms.internal.measurement;

import java.util.List;

import viewcompat.FilterRowClickListener;

/** A function of the script engine under its short name: a calls it in a scope with its arguments. */
public abstract class i implements o_2 {
    public final String name;

    public i(String name) {
        this.name = name;
    }

    public abstract o_2 a(FilterRowClickListener scope, List<o_2> arguments);

    @Override
    public String g() {
        return "function " + this.name + "() { [native code] }";
    }

    @Override
    public Double f() {
        return Double.valueOf(Double.NaN);
    }
}
