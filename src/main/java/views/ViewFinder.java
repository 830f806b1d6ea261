package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up a view by id among the descendants of a root view, for hand-written bindings.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
