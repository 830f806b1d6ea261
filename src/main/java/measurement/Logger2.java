/*
 * Holds three Level instances, each fixed to one Android priority. Each Level checks
 * Log.isLoggable for tag "FA" at its own priority before printing. The initialized flag links this
 * logger to MeasurementApp's component checks.
 */
package measurement;

import android.util.Log;

/** The measurement app's logger: one log per level, each writing under the tag "FA". */
public final class Logger2 extends core.CrashQueue {
    public final Level errorLog = new Level(Log.ERROR);
    public final Level warnLog = new Level(Log.WARN);
    public final Level infoLog = new Level(Log.INFO);
    /**
     * Starts false, so MeasurementApp.checkInitializedComponent throws until it is set. The
     * MeasurementApp constructor sets it right after creating this logger.
     */
    public boolean initialized;

    public Logger2(MeasurementApp app) {
        super(app);
    }

    /** One log level. */
    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            if (Log.isLoggable("FA", this.priority)) {
                Log.println(this.priority, "FA", message);
            }
        }

        /**
         * The argument is appended after a comma. For example, logWithArg(e, "Failed") prints
         * "Failed, " followed by e's toString().
         */
        public void logWithArg(Object argument, String message) {
            if (Log.isLoggable("FA", this.priority)) {
                Log.println(this.priority, "FA", message + ", " + argument);
            }
        }
    }
}
