package app.mvp;

import I6.q_2;

import J6.h_2;
import J6.i;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;

import h.t_2;

public abstract class ViewBindingFragment<B extends O0.a_2> extends p0.k_2 {
    public androidx.appcompat.app.b_2 dialog;
    public final h_2 bindingFactory;
    public B binding;
    public Bundle arguments;

    public ViewBindingFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingFactory) {
        this.bindingFactory = (h_2) bindingFactory;
        this.arguments = new Bundle();
    }

    public final void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            i.b(dialog);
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
            i.b(current);
            if (current.isShowing()) {
                t_2 shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    @Override
    public final View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.e(inflater, "inflater");
        O0.a_2 inflatedBinding = (O0.a_2) ((q_2) this.bindingFactory).a(inflater, container, Boolean.FALSE);
        this.binding = (B) inflatedBinding;
        i.b(inflatedBinding);
        return inflatedBinding.b();
    }

    @Override
    public final void g0() {
        this.R = true;
        this.binding = null;
    }

    @Override
    public final void h0() {
        this.dialog = null;
        this.R = true;
    }

    @Override
    public void n0(Bundle outState) {
        outState.putAll(this.arguments);
    }

    /**
     * The dialog is rebuilt each time the view is created.
     */
    @Override
    public void q0(View view, Bundle savedInstanceState) {
        Bundle fragmentDataArguments = null;
        i.e(view, "view");
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(v0(), 2131951946);
        AlertController.b_2 params = dialogBuilder.a;
        params.p = null;
        params.o = 2131493081;
        params.k = false;
        this.dialog = dialogBuilder.a();
        // Saved state wins over the host activity's intent extras. With no host, no intent or no
        // extras, an empty bundle is used.
        if (savedInstanceState != null) {
            this.arguments = savedInstanceState;
            return;
        }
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
            i.b(extras);
            this.arguments = extras;
            return;
        }
        this.arguments = new Bundle();
    }
}
