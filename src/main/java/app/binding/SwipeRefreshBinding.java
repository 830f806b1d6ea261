/*
 * Gives typed access to the views of the fragment_vf_emp_list layout, whose root is a
 * LinearLayout. inflate builds the layout, optionally adds it to a parent and passes the root to
 * bind, which looks up six views by id in order and builds the binding only when all are present.
 * A missing view ends bind with a NullPointerException naming its resource. refreshLayout is not
 * looked up; the constructor points it at the same SwipeRefreshLayout as swipeRefresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torlator.csmandroid.R;

/**
 * View binding for layout fragment_vf_emp_list.
 */
public final class SwipeRefreshBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it receives to LinearLayout after the lookups
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a constructor parameter and not found by id; it is assigned from swipeRefresh, so both
     * fields always refer to the same object.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Takes seven views but fills eight fields, since refreshLayout reuses the swipeRefresh
     * argument.
     */
    public SwipeRefreshBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull ImageView filterIcon,
            @NonNull LinearLayout emptyLayout,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.filterIcon = filterIcon;
        this.emptyLayout = emptyLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout itself; adding it to
        // parent is done below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_vf_emp_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the id that could not be found.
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

            id = R.id.filter_icon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; earlier failures report only the first
            // missing view in this order.
            return new SwipeRefreshBinding((LinearLayout) rootView, appBar, toolbar, filterIcon, emptyLayout, swipeRefresh, recyclerView);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
