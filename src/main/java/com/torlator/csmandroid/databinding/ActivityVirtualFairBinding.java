/*
 * Gives typed access to the content view, fragment container and bottom navigation bar of the
 * activity_virtual_fair layout. inflate builds the view tree detached, adds it to a parent only
 * when asked, then hands the root to bind. bind finds the three views by id and throws on the
 * first one that is missing. The constructor stores the navigation bar in two fields, so both
 * point at one view.
 */
package com.torlator.csmandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_virtual_fair.
 */
public final class ActivityVirtualFairBinding implements ViewBinding {

    /**
     * The layout's root must be a RelativeLayout, because bind casts to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is typed only as View, so callers get no methods specific to the content
     * element's actual class.
     */
    @NonNull
    public final View childView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * This field holds the same view as bottomNavigation. Changing one field's view also changes
     * the other, because both refer to one object.
     */
    @NonNull
    public final BottomNavigationView bottomNav;

    public ActivityVirtualFairBinding(@NonNull RelativeLayout rootView,
            @NonNull View childView,
            @NonNull FrameLayout container,
            @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.childView = childView;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        // Both navigation fields are set from the same argument, so no separate lookup exists for
        // this one.
        this.bottomNav = bottomNavigation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVirtualFairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVirtualFairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, is returned and searched by
        // bind.
        View root = inflater.inflate(R.layout.activity_virtual_fair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityVirtualFairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.virtual_fair_content;
            View childView = ViewBindings.findChildViewById(rootView, id);
            if (childView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // A missing bottom_navigation aborts the bind, even though the two fields that use it
            // are filled from this one lookup.
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            return new ActivityVirtualFairBinding((RelativeLayout) rootView, childView, container, bottomNavigation);
        }
        // The full resource name of the id in progress becomes part of the NullPointerException
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
