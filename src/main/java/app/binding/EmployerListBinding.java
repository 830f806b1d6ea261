/*
 * Binds the employer list layout: inflate creates the view tree, optionally adds it to a parent,
 * and hands it to bind, which finds each required child and builds a holder of final view
 * references. bind also works alone on a tree inflated elsewhere, provided its root is a
 * LinearLayout. A lookup that finds nothing stops the sequence and throws with the resource name
 * of that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * View binding for layout activity_elle_zo_employer_list.
 */
public final class EmployerListBinding implements ViewBinding {

    /**
     * Private, unlike the other views; callers reach it through getRoot, whose return type is
     * narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView resultList;

    /**
     * Not looked up on its own: the constructor points it at the same SwipeRefreshLayout as
     * refreshLayout, so both fields name one view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public EmployerListBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull TabLayout tabLayout,
            @NonNull LinearLayout searchLayout,
            @NonNull EditText searchInput,
            @NonNull ImageView clearImage,
            @NonNull SympMessageLayout messageLayout,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.clearImage = clearImage;
        this.messageLayout = messageLayout;
        this.refreshLayout = refreshLayout;
        this.resultList = resultList;
        // Aliases refreshLayout, so setting the refreshing state or a listener through either name
        // acts on the same widget.
        this.swipeRefresh = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmployerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree that is not attached to anything; the caller adds getRoot where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmployerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root rather than the
        // parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_elle_zo_employer_list, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here;
        // the root is added before bind runs, so if bind then throws, the root is already inside
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static EmployerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clear_image;
            ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }

            id = R.id.message_layout;
            SympMessageLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            // Only reached if all nine lookups succeeded; rootView must be a LinearLayout or this
            // cast throws ClassCastException.
            return new EmployerListBinding((LinearLayout) rootView, appBar, toolbar, tabLayout, searchLayout, searchInput, clearImage, messageLayout, refreshLayout, resultList);
        }
        // id still holds the first null lookup in the order above, so a tree lacking both
        // tab_layout and result_list is reported as missing tab_layout.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
