/*
 * Gives typed access to the five views of the activity_notification_enable layout. inflate builds
 * the view tree and hands its root to bind, which finds each child by id and constructs the
 * binding, or throws naming the first view it could not find. Once built, the binding only holds
 * references and never looks views up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * View binding for layout activity_notification_enable.
 */
public final class NotificationEnableBinding implements ViewBinding {

    /**
     * Outermost view of the layout; bind casts the root it is given to LinearLayout, so a root of
     * any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView title;

    @NonNull
    public final ColoredButton primaryButton;

    @NonNull
    public final ColoredTextView secondaryButton;

    @NonNull
    public final Toolbar toolbar;

    public NotificationEnableBinding(@NonNull LinearLayout rootView,
            @NonNull TextView body,
            @NonNull TextView title,
            @NonNull ColoredButton primaryButton,
            @NonNull ColoredTextView secondaryButton,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.body = body;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationEnableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that LayoutInflater returns the new root rather than the
     * parent, while the parent still supplies its layout params; attaching, when asked for, is
     * done afterwards by addView.
     */
    @NonNull
    public static NotificationEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_enable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static NotificationEnableBinding bind(@NonNull View rootView) {
        // id always holds the id last tried, so a failed lookup leaves the block with the id of
        // that view. For example, if title is absent, body was found, id is R.id.title, and the
        // message names title.
        int id;
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ColoredButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            ColoredTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view, so every constructor argument is
            // non-null as its annotation requires.
            return new NotificationEnableBinding((LinearLayout) rootView, body, title, primaryButton, secondaryButton, toolbar);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, such as one ending in id/title, for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
