/*
 * Kotlin function reference to SelteToBinding.inflate: invoke takes a LayoutInflater and returns
 * the inflated binding. SingleSelteToActivity hands the shared INSTANCE to its base class, which
 * uses it to build the view binding.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.view.LayoutInflater;

import app.binding.SelteToBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingFactory extends FunctionReferenceImpl implements functions.BindingFunction {
    /**
     * An arity of 1 matches the single LayoutInflater argument that invoke casts.
     */
    public static final BindingFactory INSTANCE = new BindingFactory(1, SelteToBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivitySeltetoBinding;", 0);

    @Override
    public final Object invoke(Object p1) {
        LayoutInflater inflater = (LayoutInflater)p1;
        return SelteToBinding.inflate(inflater);
    }

    public BindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
