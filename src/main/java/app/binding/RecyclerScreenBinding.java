/*
 * Binds a LinearLayout root to a RecyclerView and an optional Toolbar; getRoot returns the
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    /**
     * May be null; the RecyclerView and the root are declared non-null, so only this field needs a
     * check before use.
     */
    @Nullable
    public final Toolbar toolbar;

    public RecyclerScreenBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemList, @Nullable Toolbar toolbar) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
