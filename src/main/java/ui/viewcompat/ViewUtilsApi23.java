/*
 * Routes setTransitionVisibility to the platform through Api23Impl, except on API 28. A
 * NoSuchMethodError disables the direct call for every later call.
 */
package ui.viewcompat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewUtilsApi23 extends ViewUtilsApi22 {

    // Cleared once the platform method turns out to be missing.
    public static boolean transitionVisibilityAvailable = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            // API 28 goes through the inherited implementation.
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilityAvailable) {
            try {
                Api23Impl.setTransitionVisibility(view, visibility);
            }
            catch (NoSuchMethodError e) {
                // Visibility is left unchanged for this call and for all later ones.
                transitionVisibilityAvailable = false;
            }
        }
    }

    public static final class Api23Impl {
        public static void setTransitionVisibility(View v, int visibility) {
            v.setTransitionVisibility(visibility);
        }
    }
}
