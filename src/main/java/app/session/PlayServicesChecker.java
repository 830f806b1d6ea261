package app.session;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Google Play services' availability check (GoogleApiAvailabilityLight), under the name the code uses. */
public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    /** ConnectionResult.SUCCESS (0) when Play services of at least minVersion is installed and enabled. */
    public int checkAvailability(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
