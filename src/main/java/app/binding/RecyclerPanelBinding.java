/*
 * Holds final references to the views of a RelativeLayout-rooted panel built around a
 * RecyclerView, and returns that root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nullable, unlike every other field here, so callers must check it before use.
     */
    @Nullable
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * rootView and emptyLayout are both RelativeLayouts, and titleText and subtitleText are both
     * TextViews, so the compiler cannot catch either pair passed in swapped order.
     */
    public RecyclerPanelBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView itemList, @NonNull RelativeLayout emptyLayout,
            @Nullable Toolbar toolbar, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
