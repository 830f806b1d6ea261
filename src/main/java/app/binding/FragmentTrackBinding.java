/*
 * Gives typed access to nine children of the fragment_track layout and to its LinearLayout root.
 * Each inflate overload inflates without attaching, optionally adds the result to a parent, and
 * hands it to bind, which can also be called alone on a root inflated elsewhere. bind looks up the
 * ids in a fixed order and throws NullPointerException naming the first one that is absent;
 * otherwise it casts the root and builds the binding. Every lookup here fills its own field, with
 * no aliases and no presence-only checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * View binding for layout fragment_track.
 */
public final class FragmentTrackBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind only reaches the constructor after casting its argument to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentTrackBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle,
            @NonNull TabLayout tabLayout,
            @NonNull ImageView tabIcon,
            @NonNull SympMessageLayout messageLayout,
            @NonNull LinearLayout layoutEmpty,
            @NonNull Button btnAction,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tabLayout = tabLayout;
        this.tabIcon = tabIcon;
        this.messageLayout = messageLayout;
        this.layoutEmpty = layoutEmpty;
        this.btnAction = btnAction;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach gives a detached root without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned View is the layout root that bind
        // casts; with true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static FragmentTrackBinding bind(@NonNull View rootView) {
        // Survives the labeled block, so after a break it names the lookup that failed.
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both tab_icon and recycler_view are
            // absent, the break happens at tab_icon and only that name appears in the message.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_icon;
            ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }

            id = R.id.message_layout;
            SympMessageLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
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

            // A root that is not a LinearLayout throws ClassCastException here even when every
            // child was found.
            return new FragmentTrackBinding((LinearLayout) rootView, tvTitle, tvSubtitle, tabLayout, tabIcon, messageLayout, layoutEmpty, btnAction, swipeRefresh, recyclerView);
        }
        // Example: a missing swipe_refresh leaves id at R.id.swipe_refresh, getResourceName gives
        // a name of the form package:id/swipe_refresh, and that name is appended to the fixed
        // message prefix.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
