/*
 * Holds a RelativeLayout root and two TextViews passed to the constructor, with getRoot returning
 * that root; nothing here inflates or looks up views, so callers supply all three.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    public ListItemBinding(RelativeLayout rootLayout, TextView primaryLabel, TextView secondaryLabel) {
        this.rootLayout = rootLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
