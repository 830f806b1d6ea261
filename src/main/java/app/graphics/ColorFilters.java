package app.graphics;

import android.graphics.ColorFilter;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

/**
 * Builds colour filters that tint a drawable with one colour.
 */
public final class ColorFilters {
    private ColorFilters() {
    }

    public static ColorFilter create(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }
}
