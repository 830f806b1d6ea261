package L;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** DrawableCompat under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** The tinting part: g is setTint. */
    public static final class a_3 {
        private a_3() {
        }

        public static void g(Drawable drawable, int tint) {
            DrawableCompat.setTint(drawable, tint);
        }
    }
}
