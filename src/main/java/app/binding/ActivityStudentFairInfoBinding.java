/*
 * Gives typed access to the views of layout activity_student_fair_info. The inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id and hands
 * them to the constructor. The first id it cannot find stops the work with an exception naming
 * that id, so an object returned by bind has a view in every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;

/**
 * View binding for layout activity_student_fair_info.
 */
public final class ActivityStudentFairInfoBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts whatever root it receives to RelativeLayout, so a layout
     * whose top element is another class throws ClassCastException before the object is built.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind fills this from the view with id detail_clubcard_logo_title, while titleText is filled
     * from detail_clubcard_logo_detail.
     */
    @NonNull
    public final TextView detailText;

    /**
     * The view under detail_clubcard_logo_button must be a ColoredButton or a subclass; any other
     * class makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ColoredButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    public ActivityStudentFairInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView detailText,
            @NonNull ColoredButton actionButton,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudentFairInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudentFairInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the flag false even when a parent is given. The parent still supplies
        // layout params, and the call returns the layout's own root rather than the parent, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.activity_student_fair_info, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityStudentFairInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first view
        // not found; later ids are never checked.
        missingId: {
            id = R.id.detail_clubcard_logo_title;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.detail_clubcard_logo_button;
            ColoredButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.detail_clubcard_logo_detail;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityStudentFairInfoBinding((RelativeLayout) rootView, detailText, actionButton, titleText, toolbar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
