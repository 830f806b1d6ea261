/*
 * Forwards colour and drawable lookups by resource id to ColorCompat. The drawable lookup sits in
 * a nested holder class, and neither class can be instantiated.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import compat.ColorCompat;

/** ContextCompat's colour and drawable lookups. */
public final class ContextResources {
    private ContextResources() {
    }

    public static int getColor(Context context, int id) {
        return ColorCompat.getColor(context, id);
    }

    /** The drawable lookup. */
    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ColorCompat.DrawableHelper.getDrawable(context, id);
        }
    }
}
