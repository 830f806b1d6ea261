/*
 * Gives typed access to the toolbar and the list of the activity_picklist layout. inflate builds
 * the view tree detached, adds it to a parent only when asked, then passes the root to bind. bind
 * looks up both views by id under that root and throws if either is absent.
 */
package com.torlator.csmandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_picklist.
 */
public final class ActivityPicklistBinding implements ViewBinding {

    /**
     * This field is the view bind received, cast to LinearLayout, so the layout's root element
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView itemList;

    public ActivityPicklistBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPicklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPicklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means the layout root is returned for bind. With
        // attachToParent true and a null parent, the addView call below throws.
        View root = inflater.inflate(R.layout.activity_picklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityPicklistBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error path can report which view was missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            return new ActivityPicklistBinding((LinearLayout) rootView, toolbar, itemList);
        }
        // If item_list is missing but toolbar is present, id still holds R.id.item_list here, so
        // the message names item_list.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
