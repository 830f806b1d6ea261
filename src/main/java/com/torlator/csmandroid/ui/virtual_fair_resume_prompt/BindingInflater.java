/*
 * Turns a LayoutInflater into an ActivityVcfresumePromptBinding for the resume prompt screen. It
 * inflates a layout resource with no parent, looks up the two required child views by ID, and
 * wraps the root as a LinearLayout together with them. The single shared INSTANCE is handed to the
 * activity's base class as its binding factory.
 */
package com.torlator.csmandroid.ui.virtual_fair_resume_prompt;


import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

import databinding.ActivityVcfresumePromptBinding;

public final class BindingInflater extends J6.h_2 implements I6.l_2 {
    public static final BindingInflater INSTANCE = new BindingInflater(1, ActivityVcfresumePromptBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityVcfresumePromptBinding;",
            0);

    public BindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @java.lang.Override()
    public java.lang.Object j(java.lang.Object p1) {
        LayoutInflater inflater = (LayoutInflater) p1;
        // With no parent and attachToRoot false, the returned view is the layout root itself, and
        // the LinearLayout cast below relies on that root type.
        View view = inflater.inflate(2131492939, null, false);
        // missingId follows whichever lookup is under way, so the exception names the first child
        // view that was not found.
        int missingId = 2131297917;
        ColoredButton button = (ColoredButton) ViewBindings.findChildViewById(view, 2131297917);
        if (button != null) {
            missingId = 2131297918;
            ColoredTextView textView = (ColoredTextView) ViewBindings.findChildViewById(view, 2131297918);
            if (textView != null) {
                return new ActivityVcfresumePromptBinding((LinearLayout) view, button, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // If either child is absent, no binding is returned and the caller gets this exception
        // naming the missing resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
