/*
 * Gives typed access to the QR screen's coloured button, image, label and toolbar, all held under
 * a RelativeLayout root. inflate builds the views from the layout and passes the root to bind.
 * bind finds the four children by id and then either constructs the binding or throws, naming the
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * View binding for layout activity_qr_code.
 */
public final class ActivityQrCodeBinding implements ViewBinding {

    /**
     * bind casts the given root to RelativeLayout, so a layout with another root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ColoredButton button;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView label;

    @NonNull
    public final Toolbar toolbar;

    public ActivityQrCodeBinding(@NonNull RelativeLayout rootView,
            @NonNull ColoredButton button,
            @NonNull ImageView qrImage,
            @NonNull TextView label,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.qrImage = qrImage;
        this.label = label;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root rather than
     * the parent; when attachToParent is true the root is added to parent, which must then be
     * non-null.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so that after a break the message names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the message names the
            // first: a layout lacking both qr_image and toolbar reports qr_image.
            id = R.id.qr_button;
            ColoredButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.qr_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityQrCodeBinding((RelativeLayout) rootView, button, qrImage, label, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The resource name goes into the message, so a layout that drops one of these ids fails
        // here at bind time rather than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
