/*
 * Shows a screen that opens an alert dialog as soon as it is created. With a non-empty
 * feedback_email argument, the dialog has a positive and a negative button, each wired to a
 * handler built from this activity and a number. Without it, the same title and message appear
 * with one positive button labelled with the other branch's negative-button text. The binding
 * holds only the root layout.
 */
package com.torlator.csmandroid.ui;

import app.ui.actions.ActivityClickListener;
import app.documents.conversion.DialogClickHandler;
import app.documents.conversion.GenericDialogClickListener;
import app.binding.ContainerBinding;
import app.mvp.ViewBindingActivity;

import I6.l_2;

import J6.h_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public final class NoStudentFromSSOActivity
        extends ViewBindingActivity<ContainerBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static final class Inflater extends h_2 implements l_2 {
        public static final Inflater INSTANCE = new NoStudentFromSSOActivity.Inflater(1, ContainerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityNoStudentFromSsoBinding;", 0);

        public Inflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131492924, null, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            return new ContainerBinding((LinearLayout) view);
        }
    }

    public NoStudentFromSSOActivity() {
        super(Inflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(9216);
            this.getWindow().setStatusBarColor(0);
        }

        // A missing argument gives an empty string, which takes the single-button branch.
        String feedbackEmail = this.arguments.getString("feedback_email", "");

        if (feedbackEmail.length() > 0) {
            ActivityClickListener positive = new ActivityClickListener(this,6);
            DialogClickHandler negative = new DialogClickHandler(this,1);
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage(2131886119)
                    .setTitle(2131886118)
                    .setPositiveButton(2131886331, positive)
                    .setNegativeButton(2131886962, negative).create();
            // Touching outside cannot close the dialog, but cancelling with back is left at the
            // dialog's default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else {

            // Here the strings are resolved first and passed as text, while the other branch
            // passes resource ids.
            String title = this.getString(2131886118);
            String message = this.getString(2131886119);
            GenericDialogClickListener positive = new GenericDialogClickListener(this,3);
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(this.getString(2131886962), positive)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
