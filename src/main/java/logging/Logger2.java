/*
 * Builds each tag by prefixing the caller's name, then asks Log.isLoggable about that tag before
 * writing. A message is therefore formatted and written only when its level is enabled for that
 * exact tag.
 */
package logging;

import android.util.Log;

/** Logging for the event transport; every tag gets the "TRuntime." prefix. */
public final class Logger2 {
    /**
     * The private constructor keeps this a static-only helper.
     */
    private Logger2() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }

    /**
     * For example, debug("Uploader", "sent %s", 3) checks the tag "TRuntime.Uploader" and logs
     * "sent 3". String.format runs only after the check passes.
     */
    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void warn(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable error) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
