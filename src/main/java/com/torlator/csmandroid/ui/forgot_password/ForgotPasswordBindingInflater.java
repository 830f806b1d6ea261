/*
 * Inflates the forgot-password layout and checks that each child view the binding needs is present
 * before wrapping them in a ForgotPasswordBinding. One shared instance is handed to
 * PresenterActivity. It is called through BindingFunction.invoke with a LayoutInflater. Lookups
 * run in a fixed order and stop at the first missing view, which is named by its resource name in
 * a NullPointerException.
 */
package com.torlator.csmandroid.ui.forgot_password;

import functions.BindingFunction;

import app.util.Checks;
import intrinsics.MethodReference;

import app.util.io.IoHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.binding.ForgotPasswordBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;
import com.torlator.sympcore.ui.widgets.SCBoxedEditText;

public final class ForgotPasswordBindingInflater extends MethodReference implements BindingFunction {
    /**
     * The arguments describe the referenced method: one parameter, the binding class as owner, its
     * name and its JVM signature, with flags 0.
     */
    public static final ForgotPasswordBindingInflater inflater = new ForgotPasswordBindingInflater(1, ForgotPasswordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityForgotPasswordBinding;", 0);

    public ForgotPasswordBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Checks.notNullParameter(layoutInflater, "p0");
        // The layout is inflated without a parent and without attaching, so the caller decides
        // where the root view goes.
        View p = layoutInflater.inflate(2131492909, null, false);
        // Before each lookup, i holds the ID of the view being checked, and any failed lookup
        // falls through to the throw with that ID. For example, if the edit text with ID
        // 2131296745 is missing, i was set to that ID just before the lookup, and the message
        // names that resource.
        int i = 2131296419;
        ColoredButton appButton = (ColoredButton) IoHelpers.findChildViewById(p, 2131296419);
        if (appButton != null) {
            i = 2131296745;
            SCBoxedEditText appEditText = (SCBoxedEditText) IoHelpers.findChildViewById(p, 2131296745);
            if (appEditText != null) {
                i = 2131296749;
                SCBoxedEditText appEditText2 = (SCBoxedEditText) IoHelpers.findChildViewById(p, 2131296749);
                if (appEditText2 != null) {
                    // This LinearLayout and the ColoredTextView checked further down are only
                    // tested for presence and are not passed to the binding. Their IDs are
                    // assigned to i only in the else branches, which are the only paths where they
                    // are needed.
                    if (((LinearLayout) IoHelpers.findChildViewById(p, 2131296945)) != null) {
                        i = 2131297321;
                        ColoredTextView appTextView = (ColoredTextView) IoHelpers.findChildViewById(p, 2131297321);
                        if (appTextView != null) {
                            i = 2131297322;
                            ColoredTextView appTextView2 = (ColoredTextView) IoHelpers.findChildViewById(p, 2131297322);
                            if (appTextView2 != null) {
                                i = 2131297782;
                                RelativeLayout relativeLayout3 = (RelativeLayout) IoHelpers.findChildViewById(p, 2131297782);
                                if (relativeLayout3 != null) {
                                    i = 2131297841;
                                    Toolbar toolbar = (Toolbar) IoHelpers.findChildViewById(p, 2131297841);
                                    if (toolbar != null) {
                                        i = 2131297868;
                                        TextView textView = (TextView) IoHelpers.findChildViewById(p, 2131297868);
                                        if (textView != null) {
                                            if (((ColoredTextView) IoHelpers.findChildViewById(p, 2131297880)) != null) {
                                                i = 2131297881;
                                                TextView textView2 = (TextView) IoHelpers.findChildViewById(p, 2131297881);
                                                if (textView2 != null) {
                                                    i = 2131297882;
                                                    ColoredTextView appTextView3 = (ColoredTextView) IoHelpers.findChildViewById(p, 2131297882);
                                                    if (appTextView3 != null) {
                                                        // The root is cast to RelativeLayout. The ten
                                                        // checked child views go into the binding in lookup
                                                        // order, leaving out the two presence-only views.
                                                        return new ForgotPasswordBinding((RelativeLayout) p, appButton, appEditText, appEditText2, appTextView, appTextView2, relativeLayout3, toolbar, textView, textView2, appTextView3);
                                                    }
                                                }
                                            } else {
                                                i = 2131297880;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        i = 2131296945;
                    }
                }
            }
        }
        // Every path that reaches this point has i set to the ID of the first view that was not
        // found.
        String resourceName = p.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
