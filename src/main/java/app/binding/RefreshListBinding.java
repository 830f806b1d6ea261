/*
 * Holds final references to the views of a LinearLayout-rooted screen that combines a
 * RecyclerView, a SwipeRefreshLayout, a SympMessageLayout and two RelativeLayouts, and returns the
 * LinearLayout from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlator.csmandroid.ui.SympMessageLayout;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final LinearLayout rootView;

    /**
     * A standard androidx SwipeRefreshLayout; its refresh listener and spinner state are set by
     * the code that owns this binding, since the binding only stores the reference.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Nullable
    public final Toolbar toolbar;

    /**
     * headerLayout and footerLayout are both RelativeLayouts, at the second and sixth positions,
     * so keeping the argument order matters because a swap still compiles. The Toolbar is the only
     * argument that may be null.
     */
    public RefreshListBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView iconImage,
            @NonNull RecyclerView itemList, @NonNull SympMessageLayout messageLayout,
            @NonNull RelativeLayout footerLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @Nullable Toolbar toolbar) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.messageLayout = messageLayout;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
