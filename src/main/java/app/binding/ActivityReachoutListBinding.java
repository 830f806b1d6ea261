/*
 * Gives typed access to the reach-out list screen: a toolbar, a logo, title and subtitle texts,
 * and a RecyclerView of items, all under a LinearLayout root. inflate produces the views and
 * passes the root to bind. bind looks up the five children by id in order and then either builds
 * the instance or throws, naming the first id it cannot find. Each field is final and set once in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_reachout_list.
 */
public final class ActivityReachoutListBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so a layout with another root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Found by the item_list id; the binding only holds the view and sets no adapter on it.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Stores each view as passed, with no checks; bind calls it only after every lookup has
     * succeeded.
     */
    public ActivityReachoutListBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ImageView logoView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoView = logoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReachoutListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root rather than
     * the parent; when attachToParent is true the root is added to parent, which then must not be
     * null.
     */
    @NonNull
    public static ActivityReachoutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reachout_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityReachoutListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break the message can name the view that
        // was not found.
        int id;
        missingId: {
            // Lookups run in field order; a layout lacking both title_text and item_list reports
            // title_text.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.logo_view;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // Reached only after all five lookups have returned non-null views.
            return new ActivityReachoutListBinding((LinearLayout) rootView, toolbar, logoView, titleText, subtitleText, itemList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, which points straight at the id to restore
        // in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
