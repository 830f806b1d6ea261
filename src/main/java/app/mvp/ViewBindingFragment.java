/*
 * Fragment base that inflates its view binding in e0, holds it until g0, and in q0 builds a
 * non-cancelable dialog and picks an arguments bundle. Arguments come from saved state, else the
 * host activity's intent extras, else a new bundle, and n0 writes them into the outgoing state. h0
 * dismisses and drops the dialog, after which showDialog and dismissDialog do nothing.
 */
package app.mvp;

import I6.q_2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialog;

public abstract class ViewBindingFragment<B extends androidx.viewbinding.ViewBinding> extends p0.k_2 {
    public AlertDialog dialog;
    /**
     * Held as a raw type; e0 calls it with inflater, container and false and casts the result to
     * B.
     */
    public final q_2 bindingFactory;
    public B binding;
    public Bundle arguments;

    public ViewBindingFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingFactory) {
        this.bindingFactory = (q_2) bindingFactory;
        this.arguments = new Bundle();
    }

    public final void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                return;
            }
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    public final void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            Intrinsics.checkNotNull(current);
            if (current.isShowing()) {
                AppCompatDialog shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    @Override
    public final View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false as the third argument; the root of the new binding becomes the fragment's
        // view.
        androidx.viewbinding.ViewBinding inflatedBinding = (androidx.viewbinding.ViewBinding) ((q_2) this.bindingFactory).a(inflater, container, Boolean.FALSE);
        this.binding = (B) inflatedBinding;
        Intrinsics.checkNotNull(inflatedBinding);
        return inflatedBinding.getRoot();
    }

    @Override
    public final void g0() {
        this.calledThrough = true;
        // binding stays null from here until the next e0.
        this.binding = null;
    }

    @Override
    public final void h0() {
        // Dismisses before nulling so a showing dialog is closed before the reference is dropped.
        dismissDialog();
        this.dialog = null;
        this.calledThrough = true;
    }

    @Override
    public void n0(Bundle outState) {
        // Every argument key goes into outState, which q0 later receives as savedInstanceState and
        // adopts whole.
        outState.putAll(this.arguments);
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        Bundle fragmentDataArguments = null;
        Intrinsics.checkNotNullParameter(view, "view");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v0(), 2131951946);
        AlertDialog.Builder params = dialogBuilder;
        params.setView((View) null);
        params.setView(2131493081);
        params.setCancelable(false);
        // Closes any dialog from an earlier q0 call before the reference is replaced.
        dismissDialog();
        this.dialog = dialogBuilder.create();
        // Saved state wins and returns early, skipping the intent lookup.
        if (savedInstanceState != null) {
            this.arguments = savedInstanceState;
            return;
        }
        // A missing host activity or intent leaves fragmentDataArguments null, which selects the
        // empty bundle below.
        Activity activity = K();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                fragmentDataArguments = intent.getExtras();
            } else {
                fragmentDataArguments = null;
            }
        }
        if (fragmentDataArguments != null) {
            Bundle extras = u0().getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.arguments = extras;
            return;
        }
        this.arguments = new Bundle();
    }
}
