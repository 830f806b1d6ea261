/*
 * Gives typed access to the views of the fragment_vf_chats layout, whose root is a
 * CoordinatorLayout. inflate builds the layout, optionally adds it to a parent and then passes the
 * root to bind. bind looks up seven views by id in order, stops at the first missing one with a
 * NullPointerException naming its resource, and otherwise calls the constructor. The constructor
 * also fills refreshLayout from the swipeRefresh argument, so those two fields share one
 * SwipeRefreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torlator.csmandroid.R;

/**
 * View binding for layout fragment_vf_chats.
 */
public final class VfChatsBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it receives to CoordinatorLayout only after all
     * child lookups pass.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Container found by the id chats_content, not by an id named content.
     */
    @NonNull
    public final FrameLayout content;

    /**
     * A plain TextView for the empty state, unlike the layouts that use a LinearLayout for it.
     */
    @NonNull
    public final TextView emptyState;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Floating action button; it is the last view looked up, so it is reported only if every
     * earlier view was found.
     */
    @NonNull
    public final FloatingActionButton fab;

    /**
     * Never looked up by id; it is set from swipeRefresh in the constructor and so always names
     * the same view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Takes eight arguments for nine fields; passing a different view for swipeRefresh also
     * changes refreshLayout, since both are set from it.
     */
    public VfChatsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout content,
            @NonNull TextView emptyState,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recyclerView,
            @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.content = content;
        this.emptyState = emptyState;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.refreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VfChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VfChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the root returned is the layout itself; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_vf_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static VfChatsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id set to the missing view's id,
        // which the code after the block turns into the error message.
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

            // Looks up the FrameLayout stored in the field content under the id chats_content.
            id = R.id.chats_content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.empty_state;
            TextView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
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

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // Built only when all seven lookups returned views; refreshLayout gets its value
            // inside the constructor.
            return new VfChatsBinding((CoordinatorLayout) rootView, appBar, toolbar, content, emptyState, swipeRefresh, recyclerView, fab);
        }
        // The resource name, such as package:id/fab when only the button is missing, is added to
        // the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
