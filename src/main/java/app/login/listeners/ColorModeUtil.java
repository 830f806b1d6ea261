/*
 * Two static helpers that each write one field: a configuration's color mode, and clearing a
 * bitmap decode options' output color space.
 */
package app.login.listeners;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;

public final class ColorModeUtil {
    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
