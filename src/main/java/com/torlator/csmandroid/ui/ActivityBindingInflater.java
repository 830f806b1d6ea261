/*
 * Builds a NotificationEnableBinding from a LayoutInflater: it inflates one layout and looks up
 * five required child views, failing with a NullPointerException that names the first one it
 * cannot find. NotificationEnableActivity hands the shared INSTANCE to its base class.
 */
package com.torlator.csmandroid.ui;

import databinding.NotificationEnableBinding;

import intrinsics.MethodReference;
import app.util.Checks;
import functions.BindingFunction;

import app.util.io.IoHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/** Inflates the NotificationEnableBinding from a LayoutInflater. */
public final class ActivityBindingInflater extends MethodReference implements BindingFunction {
    /**
     * One shared instance with no fields of its own; NotificationEnableActivity passes it to its
     * base class constructor.
     */
    public static final ActivityBindingInflater INSTANCE = new ActivityBindingInflater(1, NotificationEnableBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityNotificationEnableBinding;", 0);

    public ActivityBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Checks.checkNotNullParameter(layoutInflater, "p0");
        // The layout is inflated with no parent and attachToRoot false, so the root view comes
        // back unattached.
        View inflate = layoutInflater.inflate(2131492926, null, false);
        // i always holds the ID of the view being looked up, and it is set before each lookup, so
        // the exception below names exactly the view that was missing.
        int i = R.id.body;
        TextView textView = (TextView) IoHelpers.findChildViewById(inflate, R.id.body);
        if (textView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) IoHelpers.findChildViewById(inflate, R.id.title);
            if (textView2 != null) {
                i = R.id.primaryButton;
                ColoredButton coloredButton = (ColoredButton) IoHelpers.findChildViewById(inflate, R.id.primaryButton);
                if (coloredButton != null) {
                    i = R.id.secondaryButton;
                    ColoredTextView coloredTextView = (ColoredTextView) IoHelpers.findChildViewById(inflate, R.id.secondaryButton);
                    if (coloredTextView != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) IoHelpers.findChildViewById(inflate, R.id.toolbar);
                        if (toolbar != null) {
                            // The cast succeeds only when the layout's root is a LinearLayout; any
                            // other root type throws ClassCastException here.
                            return new NotificationEnableBinding((LinearLayout) inflate, textView, textView2, coloredButton, coloredTextView, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if body and title are found but
        // primaryButton is not, i is R.id.primaryButton and getResourceName puts that ID's full
        // resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
