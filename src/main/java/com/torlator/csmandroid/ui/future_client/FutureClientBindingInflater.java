/*
 * Inflates the future-client layout and checks that its required child views are present before
 * wrapping them in a ToolbarTitleBinding. PresenterActivity calls the shared instance through
 * BindingFunction.invoke. The first missing view stops the lookup and is named in a
 * NullPointerException.
 */
package com.torlator.csmandroid.ui.future_client;

import functions.BindingFunction;

import app.util.Checks;
import intrinsics.MethodReference;

import app.util.io.IoHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.binding.ToolbarTitleBinding;

public final class FutureClientBindingInflater extends MethodReference implements BindingFunction {
    public static final FutureClientBindingInflater inflater = new FutureClientBindingInflater(1, ToolbarTitleBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityFutureClientBinding;", 0);

    public FutureClientBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Checks.notNullParameter(layoutInflater, "p0");
        // The layout is inflated without a parent or attaching; the caller places the root.
        View p = layoutInflater.inflate(2131492910, null, false);
        // i holds the ID of the view being checked, so a failed lookup reports that view. The
        // LinearLayout and the ImageView are only checked for presence and are not stored in the
        // binding.
        int i = 2131296944;
        if (((LinearLayout) IoHelpers.findChildViewById(p, 2131296944)) != null) {
            i = 2131297287;
            TextView textView = (TextView) IoHelpers.findChildViewById(p, 2131297287);
            if (textView != null) {
                if (((ImageView) IoHelpers.findChildViewById(p, 2131297785)) != null) {
                    i = 2131297841;
                    Toolbar toolbar = (Toolbar) IoHelpers.findChildViewById(p, 2131297841);
                    if (toolbar != null) {
                        // Only the root, the title text and the toolbar are kept. The root is cast
                        // to RelativeLayout.
                        return new ToolbarTitleBinding((RelativeLayout) p, textView, toolbar);
                    }
                } else {
                    i = 2131297785;
                }
            }
        }
        String resourceName = p.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
