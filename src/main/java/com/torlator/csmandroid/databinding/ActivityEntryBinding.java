/*
 * Gives typed access to the two text labels of the activity_entry layout. inflate builds the view
 * tree without attaching it, adds it to the parent only when asked, then passes the root to bind.
 * bind finds both labels by id and throws, rather than returning a binding with a null field, if
 * either label is absent.
 */
package com.torlator.csmandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_entry.
 */
public final class ActivityEntryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    /**
     * Stores the references unchecked, so a direct caller must pass non-null views.
     */
    public ActivityEntryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here, so the inflated root itself comes back for bind to search.
        // Attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.activity_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityEntryBinding bind(@NonNull View rootView) {
        int id;
        // If primary_label is absent, the break happens before secondary_label is looked up, so
        // the error always names the first view in order that is missing.
        missingId: {
            id = R.id.primary_label;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = R.id.secondary_label;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            return new ActivityEntryBinding((LinearLayout) rootView, primaryLabel, secondaryLabel);
        }
        // This throws a NullPointerException carrying the full resource name of the id that was
        // being looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
