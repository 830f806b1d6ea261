/*
 * Binds the RelativeLayout root of the activity_icon_select layout and its children to public
 * fields. Both inflate overloads inflate without attaching, optionally add the root to a parent,
 * and pass it to bind. bind makes eleven lookups in a fixed order, eight of which feed the
 * constructor and three of which only confirm that a view exists, and throws at the first miss
 * with that id's resource name. The constructor reuses those eight views to fill seven further
 * fields, so several field names point at one widget and a change through any of them is seen
 * through all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * View binding for layout activity_icon_select.
 */
public final class IconSelectBinding implements ViewBinding {

    /**
     * getRoot returns this; bind casts its argument to RelativeLayout before building, so another
     * root class throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ColoredTextView resetButton;

    @NonNull
    public final ImageView schoolIcon;

    @NonNull
    public final LinearLayout schoolRow;

    @NonNull
    public final ImageView selectedIconView;

    @NonNull
    public final RelativeLayout confirmView;

    @NonNull
    public final TextView googleButton;

    @NonNull
    public final LinearLayout defaultRow;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Set from resetButton, so it is the widget under icon_reset_button.
     */
    @NonNull
    public final ColoredTextView doneButton;

    /**
     * Set from defaultRow, as is defaultButton; all three name the icon_default_row view.
     */
    @NonNull
    public final LinearLayout iconList;

    /**
     * Set from confirmView, as is progressView; all three name the icon_confirm_view view.
     */
    @NonNull
    public final RelativeLayout loadingView;

    /**
     * Set from selectedIconView, the icon_selected_image view.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout defaultButton;

    /**
     * Set from schoolRow, the icon_school_row view.
     */
    @NonNull
    public final LinearLayout schoolButton;

    @NonNull
    public final RelativeLayout progressView;

    /**
     * Receives the eight distinct children; the seven alias fields are taken from these same
     * arguments rather than from parameters of their own.
     */
    public IconSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull ColoredTextView resetButton,
            @NonNull ImageView schoolIcon,
            @NonNull LinearLayout schoolRow,
            @NonNull ImageView selectedIconView,
            @NonNull RelativeLayout confirmView,
            @NonNull TextView googleButton,
            @NonNull LinearLayout defaultRow,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.resetButton = resetButton;
        this.schoolIcon = schoolIcon;
        this.schoolRow = schoolRow;
        this.selectedIconView = selectedIconView;
        this.confirmView = confirmView;
        this.googleButton = googleButton;
        this.defaultRow = defaultRow;
        this.toolbar = toolbar;
        this.doneButton = resetButton;
        this.iconList = defaultRow;
        this.loadingView = confirmView;
        this.iconImage = selectedIconView;
        this.defaultButton = defaultRow;
        this.schoolButton = schoolRow;
        this.progressView = confirmView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, not the parent, which is
        // what bind needs to cast; addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.activity_icon_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static IconSelectBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.icon_reset_button;
            // The generic lookup result is cast to ColoredTextView on assignment, so a view of
            // another class under this id throws ClassCastException instead of being reported
            // missing.
            ColoredTextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.icon_school_image;
            ImageView schoolIcon = ViewBindings.findChildViewById(rootView, id);
            if (schoolIcon == null) {
                break missingId;
            }

            id = R.id.icon_school_row;
            LinearLayout schoolRow = ViewBindings.findChildViewById(rootView, id);
            if (schoolRow == null) {
                break missingId;
            }

            id = R.id.icon_selected_image;
            ImageView selectedIconView = ViewBindings.findChildViewById(rootView, id);
            if (selectedIconView == null) {
                break missingId;
            }

            id = R.id.icon_confirm_view;
            RelativeLayout confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.icon_google_button;
            TextView googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }

            id = R.id.icon_default_row;
            LinearLayout defaultRow = ViewBindings.findChildViewById(rootView, id);
            if (defaultRow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This label and the next two ids must exist for bind to succeed, but their views are
            // discarded after the check.
            id = R.id.icon_default_label;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.icon_school_label;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.info_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new IconSelectBinding((RelativeLayout) rootView, resetButton, schoolIcon, schoolRow, selectedIconView, confirmView, googleButton, defaultRow, toolbar);
        }
        // Example: without info_layout, the first ten lookups pass, id is left at
        // R.id.info_layout, and the thrown message ends with its full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
