package settings;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds crash reporting's native component once it is available (callbacks.ErrorCallback sets
 * it); until then there is no crash data for any session.
 */
public final class SettingsHolder {
    public final AtomicReference<SettingsSnapshot> settings = new AtomicReference<>(null);

    @SuppressWarnings("unchecked")
    public SettingsHolder(Deferred<SettingsSnapshot> deferred) {
        deferred.whenAvailable(new callbacks.ErrorCallback(this, 0));
    }

    public boolean hasCrashDataForSession(String sessionId) {
        SettingsSnapshot snapshot = this.settings.get();
        return snapshot != null && snapshot.hasCrashDataForSession(sessionId);
    }
}
