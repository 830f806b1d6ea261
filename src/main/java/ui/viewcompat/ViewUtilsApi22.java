/*
 * Adds setLeftTopRightBottom on top of the API 21 helpers. It calls the platform method through
 * Api22Impl and disables it with a static flag after a NoSuchMethodError.
 */
package ui.viewcompat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewUtilsApi22 extends ViewUtilsApi21 {

    // Cleared once the platform method turns out to be missing.
    public static boolean setLeftTopRightBottomAvailable = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (setLeftTopRightBottomAvailable) {
            try {
                Api22Impl.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // After this, later calls leave the view's bounds untouched.
                setLeftTopRightBottomAvailable = false;
            }
        }
    }

    public static final class Api22Impl {
        public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
            v.setLeftTopRightBottom(left, top, right, bottom);
        }
    }
}
