/*
 * Inflates the application-detail layout and collects its required child views into a
 * ConstraintPanelBinding, exposed as one shared function reference that the detail activity hands
 * to its base class. invoke looks the children up one at a time in a fixed order, recording the id
 * it is about to look for. The first lookup that returns null ends the chain, and that recorded
 * id's resource name goes into a NullPointerException. The scroll view and the app bar are checked
 * for presence but are not stored in the binding.
 */
package com.torlator.csmandroid.ui.submitted_application;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;

import app.binding.ConstraintPanelBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActivityBindingInflater extends FunctionReferenceImpl implements functions.BindingFunction {
    /**
     * Shared instance describing a one-argument reference to the binding class's static
     * inflate(LayoutInflater); flags are 0.
     */
    public static final ActivityBindingInflater INFLATER = new ActivityBindingInflater(1, ConstraintPanelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityApplicationDetailBinding;", 0);

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        // Inflated with no parent and not attached, so the returned view is the layout's own root,
        // which is later cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_application_detail, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int missingId = 2131296358;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131296358);
        if (actionButton != null) {
            missingId = 2131296409;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296409);
            if (contentLayout != null) {
                missingId = 2131296728;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296728);
                if (titleText != null) {
                    missingId = 2131297696;
                    // The scroll view must exist, but only its presence is checked; it is not
                    // passed to the binding.
                    if ((ScrollView) ViewBindings.findChildViewById(view, 2131297696) != null) {
                        missingId = 2131297777;
                        LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297777);
                        if (leftLayout != null) {
                            missingId = 2131297781;
                            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297781);
                            if (rightLayout != null) {
                                missingId = 2131297841;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                                if (toolbar != null) {
                                    missingId = 2131297843;
                                    if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131297843) != null) {
                                        // Reached only when all eight lookups succeeded, in the
                                        // order they appear above.
                                        return new ConstraintPanelBinding((ConstraintLayout) view, actionButton, contentLayout, titleText, leftLayout, rightLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, so missingId holds the first absent view's id. For
        // example, if the toolbar is missing, the six earlier lookups succeeded and the message
        // names the toolbar's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes the reference metadata unchanged to FunctionReferenceImpl.
     */
    public ActivityBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
