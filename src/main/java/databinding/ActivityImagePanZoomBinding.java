/*
 * Binds the views of the activity_image_pan_zoom layout. inflate builds the view tree and passes
 * it to bind, which finds the image, its container and the toolbar by id. The binding keeps those
 * views, along with the FrameLayout root, as final fields, so callers read the fields instead of
 * looking the views up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_image_pan_zoom.
 */
public final class ActivityImagePanZoomBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final Toolbar toolbar;

    public ActivityImagePanZoomBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView image,
            @NonNull RelativeLayout container,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePanZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePanZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the layout root
        // itself is always passed to bind rather than the parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_pan_zoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityImagePanZoomBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block with id still holding the id of the missing view,
        // so the error below names the first missing view in lookup order.
        missingId: {
            id = R.id.pan_zoom_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.pan_zoom_container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout; any other root type
            // throws ClassCastException here.
            return new ActivityImagePanZoomBinding((FrameLayout) rootView, image, container, toolbar);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // id the layout lacks.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
