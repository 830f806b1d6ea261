/*
 * Holds final references to the views of a RelativeLayout-rooted screen that pairs an EditText
 * input with a TabLayout, a result RecyclerView, a SwipeRefreshLayout and a SympMessageLayout, and
 * returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torlator.csmandroid.ui.SympMessageLayout;

public final class SearchListBinding implements ViewBinding {

    @NonNull
    public final ImageView clearImage;

    /**
     * A plain EditText; any text listeners or clear handling must be attached by the owner, since
     * the binding only stores the reference.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * The only nullable field; every other view is declared non-null.
     */
    @Nullable
    public final Toolbar toolbar;

    /**
     * The argument order differs from the field declaration order, so call sites must follow the
     * constructor's parameter list, not the field list, and the compiler only checks types, not
     * which view goes where.
     */
    public SearchListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView resultList,
            @NonNull TabLayout tabLayout, @NonNull LinearLayout searchLayout,
            @NonNull ImageView clearImage, @NonNull EditText searchInput,
            @NonNull SympMessageLayout messageLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @Nullable Toolbar toolbar) {
        this.rootView = rootView;
        this.resultList = resultList;
        this.tabLayout = tabLayout;
        this.searchLayout = searchLayout;
        this.clearImage = clearImage;
        this.searchInput = searchInput;
        this.messageLayout = messageLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
