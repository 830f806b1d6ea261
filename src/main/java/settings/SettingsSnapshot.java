package settings;

/**
 * Crash reporting's native component as it becomes available: whether it has a crash report for
 * a session.
 */
public interface SettingsSnapshot {
    boolean hasCrashDataForSession(String sessionId);
}
