/*
 * Activity base that inflates a view binding through the supplied factory, sets its root as
 * content and prepares one non-cancelable dialog. It keeps an arguments bundle chosen in onCreate
 * from saved state, then intent extras, then an empty bundle, and writes it back in
 * onSaveInstanceState so it returns on recreation. showDialog and dismissDialog act only on that
 * dialog and do nothing once onDestroy has cleared it.
 */
package app.mvp;

import androidx.appcompat.app.AppCompatActivity;
import I6.l_2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialog;

public abstract class ViewBindingActivity<B extends androidx.viewbinding.ViewBinding> extends AppCompatActivity {
    public final l_2<LayoutInflater, B> bindingFactory;
    public B binding;
    public Bundle arguments;
    public AlertDialog dialog;

    public ViewBindingActivity(l_2<? super LayoutInflater, ? extends B> bindingFactory) {
        Intrinsics.checkNotNullParameter(bindingFactory, "bindingFactory");
        this.bindingFactory = (l_2<LayoutInflater, B>) bindingFactory;
        // Starts non-null so arguments can be read even before onCreate replaces it.
        this.arguments = new Bundle();
    }

    /**
     * Throws the uninitialized-property exception when called before onCreate has set binding.
     */
    public final B getBinding() {
        B b = this.binding;
        if (b != null) {
            return b;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The binding is set before setContentView because getBinding would throw otherwise.
        B b = this.bindingFactory.j(layoutInflater);
        Intrinsics.checkNotNullParameter(b, "<set-?>");
        this.binding = b;
        setContentView(getBinding().getRoot());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 2131951946);
        AlertDialog.Builder params = dialogBuilder;
        // The last setView call decides the content, so the layout resource below is what the
        // dialog shows.
        params.setView((View) null);
        params.setView(2131493081);
        // Back press and outside touches do not close it; code must dismiss it.
        params.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        this.dialog = alertDialog;
        // Example: a first launch with extras holding id=5 stores those extras; after rotation
        // onSaveInstanceState has copied id=5 into the saved bundle, so this branch takes that
        // bundle and id=5 is still present.
        if (bundle != null) {
            this.arguments = bundle;
        } else if (getIntent().getExtras() == null) {
            this.arguments = new Bundle();
        } else {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.arguments = extras;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses before nulling so a showing dialog is closed rather than left open over a
        // destroyed activity.
        dismissDialog();
        this.dialog = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Copies every argument key into outState, so they come back in the bundle onCreate
        // receives.
        outState.putAll(this.arguments);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing while the dialog is already showing, and nothing after onDestroy has nulled it.
     */
    public final void showDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            Intrinsics.checkNotNull(current);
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
     * Dismisses only a showing dialog; a hidden or null dialog is left alone.
     */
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
}
