package J;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat under its short name: a is the shared TypedValue per thread, b getFont, c the font
 * load (cached only, from a layout inflater, or requested through a callback).
 */
public final class g_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private g_2() {
    }

    public static Typeface b(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /**
     * Loads font id: with cachedOnly only a font already loaded is returned, a request from the
     * layout inflater goes with the given value and style, any other request reports to callback
     * (null is returned then, the font arrives through the callback).
     */
    public static Typeface c(Context context, int id, TypedValue value, int style, e_2 callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        if (fromLayoutInflater) {
            return ResourcesCompat.getFont(context, id, value, style, callback);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }

    /** FontCallback: c is onFontRetrieved, b onFontRetrievalFailed, a reports a failure on the main thread. */
    public abstract static class e_2 extends ResourcesCompat.FontCallback {
        public abstract void b(int reason);

        public abstract void c(Typeface typeface);

        public final void a(int reason) {
            callbackFailAsync(reason, null);
        }

        @Override
        public final void onFontRetrieved(Typeface typeface) {
            c(typeface);
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            b(reason);
        }
    }

    /** The drawable lookup: a is getDrawable. */
    public static final class a_2 {
        private a_2() {
        }

        public static Drawable a(Resources resources, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
