/*
 * Builds the view binding for the reset-password screen. The singleton is handed to the activity,
 * and invoke inflates the layout, looks up each required child view in a fixed order and wraps
 * them in ActivityResetPasswordBinding. If a child is missing, invoke throws instead of returning
 * a partial binding, and the message names the first missing resource.
 */
package com.torlator.csmandroid.ui.reset_password;

import app.binding.ActivityResetPasswordBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.SCBoxedEditText;

import functions.BindingFunction;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the binding's inflate method, handed to the base activity.
 **/
public final class ResetPasswordActivityInflater extends FunctionReferenceImpl implements BindingFunction {
    /**
     * Single shared instance; arity 1 matches the one LayoutInflater argument that invoke takes,
     * and the owner, name and signature describe the binding's inflate method for the function
     * reference.
     */
    public static final ResetPasswordActivityInflater INSTANCE = new ResetPasswordActivityInflater(1, ActivityResetPasswordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityResetPasswordBinding;", 0);

    /**
     * Passes the reference's arity, owner class, name, signature and flags straight to
     * FunctionReferenceImpl.
     */
    public ResetPasswordActivityInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a LayoutInflater; any other type makes this cast throw
        // ClassCastException.
        LayoutInflater inflater = (LayoutInflater) object;
        // Inflated with no parent and attachToRoot false, so the root view is returned detached
        // and gets no layout params from a parent.
        View root = inflater.inflate(2131492933, null, false);
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId:
        {
            // id is assigned before each lookup so that, after a break, it still holds the id of
            // the view that was not found.
            id = 2131296420;
            ColoredButton button = (ColoredButton) ViewBindings.findChildViewById(root, 2131296420);
            if (button == null) {
                break missingId;
            }
            id = 2131297557;
            LinearLayout restrictionsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131297557);
            if (restrictionsLayout == null) {
                break missingId;
            }
            id = 2131297558;
            LinearLayout lengthRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297558);
            if (lengthRow == null) {
                break missingId;
            }
            id = 2131297559;
            ImageView lowerIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297559);
            if (lowerIcon == null) {
                break missingId;
            }
            id = 2131297560;
            TextView lengthText = (TextView) ViewBindings.findChildViewById(root, 2131297560);
            if (lengthText == null) {
                break missingId;
            }
            id = 2131297561;
            // This view is only checked for presence and is not passed to the binding, yet if it
            // is absent the whole inflation still fails.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131297561) == null) {
                break missingId;
            }
            id = 2131297562;
            ImageView lengthIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297562);
            if (lengthIcon == null) {
                break missingId;
            }
            id = 2131297563;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(root, 2131297563);
            if (summaryText == null) {
                break missingId;
            }
            id = 2131297564;
            LinearLayout digitRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297564);
            if (digitRow == null) {
                break missingId;
            }
            id = 2131297565;
            ImageView digitIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297565);
            if (digitIcon == null) {
                break missingId;
            }
            id = 2131297566;
            TextView digitText = (TextView) ViewBindings.findChildViewById(root, 2131297566);
            if (digitText == null) {
                break missingId;
            }
            id = 2131297567;
            LinearLayout symbolRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297567);
            if (symbolRow == null) {
                break missingId;
            }
            id = 2131297568;
            ImageView symbolIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297568);
            if (symbolIcon == null) {
                break missingId;
            }
            id = 2131297569;
            TextView symbolText = (TextView) ViewBindings.findChildViewById(root, 2131297569);
            if (symbolText == null) {
                break missingId;
            }
            id = 2131297570;
            LinearLayout upperRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297570);
            if (upperRow == null) {
                break missingId;
            }
            id = 2131297571;
            ImageView upperIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297571);
            if (upperIcon == null) {
                break missingId;
            }
            id = 2131297572;
            TextView upperText = (TextView) ViewBindings.findChildViewById(root, 2131297572);
            if (upperText == null) {
                break missingId;
            }
            // The two edit fields and the toolbar are checked last, so a layout missing several
            // views reports whichever is reached first in this order.
            id = 2131297622;
            SCBoxedEditText confirmInput = (SCBoxedEditText) ViewBindings.findChildViewById(root, 2131297622);
            if (confirmInput == null) {
                break missingId;
            }
            id = 2131297623;
            SCBoxedEditText passwordInput = (SCBoxedEditText) ViewBindings.findChildViewById(root, 2131297623);
            if (passwordInput == null) {
                break missingId;
            }
            id = 2131297841;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, 2131297841);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the root is cast to LinearLayout, so a
            // layout with another root type throws ClassCastException here.
            return new ActivityResetPasswordBinding((LinearLayout) root, button,
                    restrictionsLayout, lengthRow, lowerIcon, lengthText, lengthIcon,
                    summaryText, digitRow, digitIcon, digitText, symbolRow,
                    symbolIcon, symbolText, upperRow, upperIcon, upperText,
                    confirmInput, passwordInput, toolbar);
        }
        // Runs only after a break; getResourceName turns the stored id into its resource name for
        // the message, and the error is thrown as a NullPointerException.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
