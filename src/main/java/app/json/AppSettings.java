/*
 * Keeps app-wide settings in static fields shared across the process, and loads the primary color
 * from private shared preferences into one of them.
 */
package app.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

public final
class AppSettings {
    public static String cacheName;
    public static String prefix = "";
    public static String suffix = "";
    public static String separator = "";
    public static String pendingValue;
    public static int counter;
    /**
     * Stays -1 until loadPrimaryColor runs; LinkHelper.setHtml uses this value as the link color.
     */
    public static int primaryColor = -1;
    public static String cachedKey = "";
    public static boolean isReady;
    public static boolean hasPendingFlag;
    public static Point displaySize;

    public static int loadPrimaryColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "com.torlator.sympcore", Context.MODE_PRIVATE);
        // -1 is returned when no color was saved, matching the field's initial value.
        int color = prefs.getInt("arg_primary_color", -1);
        primaryColor = color;
        return color;
    }

}
