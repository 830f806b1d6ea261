/*
 * Builds the IconSelectBinding for the icon screen from a LayoutInflater. One shared instance,
 * exposed as INFLATER, acts as a one-argument function reference to the binding's static inflate
 * method. invoke inflates the layout and looks up each required child view in a fixed order. It
 * then either returns a binding holding those views or throws, naming the first view that is
 * absent.
 */
package com.torlator.csmandroid.ui.icon_select;

import app.binding.IconSelectBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torlator.sympcore.ui.widgets.ColoredTextView;

import functions.BindingFunction;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IconSelectInflater extends FunctionReferenceImpl implements BindingFunction {
    public static final IconSelectInflater INFLATER;

    static {
        // Arity 1, the owner class, the name and the JVM signature describe the referenced inflate
        // method.
        IconSelectInflater inflater =
                new IconSelectInflater(1,
                        IconSelectBinding.class,
                        "inflate",
                        "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityIconSelectBinding;",
                        0);
        INFLATER = inflater;
    }

    public IconSelectInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a LayoutInflater, or the cast throws ClassCastException.
        LayoutInflater inflater = (LayoutInflater) o;
        // Inflated with no parent and attachToRoot false, so the root comes back unattached and
        // layout params meant for a parent are not applied.
        View view = inflater.inflate(2131492912, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131296921;
        // Lookups run in a fixed order and stop at the first null, so the error names only the
        // first missing view; three lookups are checked for presence but are not kept in the
        // binding.
        ColoredTextView resetButton = (ColoredTextView) ViewBindings.findChildViewById(view, 2131296921);
        if (resetButton != null) {
            missingId = 2131296922;
            ImageView schoolIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296922);
            if (schoolIcon != null) {
                missingId = 2131296923;
                LinearLayout schoolRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131296923);
                if (schoolRow != null) {
                    missingId = 2131296925;
                    ImageView selectedIconView = (ImageView) ViewBindings.findChildViewById(view, 2131296925);
                    if (selectedIconView != null) {
                        missingId = 2131296926;
                        RelativeLayout confirmView = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296926);
                        if (confirmView != null) {
                            missingId = 2131296927;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131296927) != null) {
                                missingId = 2131296928;
                                TextView googleButton = (TextView) ViewBindings.findChildViewById(view, 2131296928);
                                if (googleButton != null) {
                                    missingId = 2131296929;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131296929) != null) {
                                        missingId = 2131296930;
                                        LinearLayout defaultRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131296930);
                                        if (defaultRow != null) {
                                            missingId = 2131296944;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296944) != null) {
                                                missingId = 2131297841;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                                                if (toolbar != null) {
                                                    // The root view is cast to RelativeLayout, so a
                                                    // layout with another root type would throw
                                                    // ClassCastException here.
                                                    return new IconSelectBinding((RelativeLayout) view, resetButton, schoolIcon,
                                                            schoolRow, selectedIconView, confirmView, googleButton, defaultRow,
                                                            toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that failed, so getResourceName supplies its
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
