package app.mvp;

import I6.l_2;

import J6.i;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;

import h.t_2;

public abstract class ViewBindingActivity<B extends O0.a_2> extends h.h_2 {
    public final l_2<LayoutInflater, B> bindingFactory;
    public B binding;
    public Bundle arguments;
    public androidx.appcompat.app.b_2 dialog;

    public ViewBindingActivity(l_2<? super LayoutInflater, ? extends B> bindingFactory) {
        i.e(bindingFactory, "bindingFactory");
        this.bindingFactory = (l_2<LayoutInflater, B>) bindingFactory;
        this.arguments = new Bundle();
    }

    /**
     * Fails if read before onCreate has set the binding.
     */
    public final B getBinding() {
        B b = this.binding;
        if (b != null) {
            return b;
        }
        i.i("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        i.d(layoutInflater, "getLayoutInflater(...)");
        B b = this.bindingFactory.j(layoutInflater);
        i.e(b, "<set-?>");
        this.binding = b;
        setContentView(getBinding().b());
        // The dialog is rebuilt for each activity instance and cleared in onDestroy.
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this, 2131951946);
        AlertController.b_2 params = dialogBuilder.a;
        params.p = null;
        params.o = 2131493081;
        params.k = false;
        androidx.appcompat.app.b_2 alertDialog = dialogBuilder.a();
        this.dialog = alertDialog;
        // Saved state wins over intent extras, and an empty bundle is the fallback. The saved
        // bundle also holds the framework entries written after the arguments.
        if (bundle != null) {
            this.arguments = bundle;
        } else if (getIntent().getExtras() == null) {
            this.arguments = new Bundle();
        } else {
            Bundle extras = getIntent().getExtras();
            i.b(extras);
            this.arguments = extras;
        }
    }

    @Override
    public void onDestroy() {
        this.dialog = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        i.e(outState, "outState");
        // Arguments are copied before super so they survive recreation and come back through
        // onCreate.
        outState.putAll(this.arguments);
        super.onSaveInstanceState(outState);
    }

    /**
     * No-op if the dialog is already showing or has been cleared.
     */
    public final void showDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            i.b(current);
            if (current.isShowing()) {
                return;
            }
        }
        Dialog toShow = this.dialog;
        if (toShow != null) {
            toShow.show();
        }
    }

    /**
     * Dismisses only a showing dialog; after onDestroy this does nothing.
     */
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
}
