package bindingutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup for the hand-written binding inflaters: AndroidX's ViewBindings. */
public final class BindingViews {
    private BindingViews() {
    }

    /** The first view with this id under rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
