package g4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The sessions settings that the app's manifest overrides, under its short name: meta-data
 * firebase_sessions_enabled, firebase_sessions_sessions_restart_timeout (seconds) and
 * firebase_sessions_sampling_rate. Each is null when the manifest does not set it.
 */
public final class b_2 {
    public final Bundle metadata;

    public b_2(Context context) {
        Bundle bundle = null;
        try {
            bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            bundle = null;
        }
        this.metadata = bundle == null ? Bundle.EMPTY : bundle;
    }

    public Boolean sessionEnabled() {
        return this.metadata.containsKey("firebase_sessions_enabled")
                ? Boolean.valueOf(this.metadata.getBoolean("firebase_sessions_enabled")) : null;
    }

    public Long sessionRestartTimeoutSeconds() {
        return this.metadata.containsKey("firebase_sessions_sessions_restart_timeout")
                ? Long.valueOf(this.metadata.getInt("firebase_sessions_sessions_restart_timeout")) : null;
    }

    public Double samplingRate() {
        return this.metadata.containsKey("firebase_sessions_sampling_rate")
                ? Double.valueOf(this.metadata.getDouble("firebase_sessions_sampling_rate")) : null;
    }
}
