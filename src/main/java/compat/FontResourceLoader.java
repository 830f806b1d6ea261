package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** ResourcesCompat's lookups under readable names (J.g_2 is the same under its short name). */
public final class FontResourceLoader {
    /** The TypedValue kept per thread for resource lookups. */
    public static final ThreadLocal<TypedValue> typedValueCache = J.g_2.a;

    private FontResourceLoader() {
    }

    /** The drawable lookup. */
    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
