/*
 * Forwards matrix transforms to the platform View methods through Api21Impl. Each call becomes a
 * no-op once its method proves missing. A NoSuchMethodError clears the matching static flag, so
 * every later call on any instance skips the attempt instead of throwing again.
 */
package ui.viewcompat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewUtilsApi21 extends ViewUtilsBase {

    // Cleared once the platform method turns out to be missing.
    public static boolean transformMatrixToGlobalAvailable = true;
    /**
     * Works like the flag above, but guards transformMatrixToLocal.
     */
    public static boolean transformMatrixToLocalAvailable = true;

    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (transformMatrixToGlobalAvailable) {
            try {
                Api21Impl.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e) {
                // The matrix is left as passed when the platform call is missing.
                transformMatrixToGlobalAvailable = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (transformMatrixToLocalAvailable) {
            try {
                Api21Impl.transformMatrixToLocal(view, matrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToLocalAvailable = false;
            }
        }
    }

    /**
     * Holds the direct platform calls in their own class, which the guarded wrappers above go
     * through.
     */
    public static final class Api21Impl {
        public static void transformMatrixToGlobal(View v, Matrix m) {
            v.transformMatrixToGlobal(m);
        }

        public static void transformMatrixToLocal(View v, Matrix m) {
            v.transformMatrixToLocal(m);
        }

        public static void setAnimationMatrix(View v, Matrix m) {
            v.setAnimationMatrix(m);
        }
    }
}
