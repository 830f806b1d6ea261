package r;

import android.content.Context;
import android.content.pm.PackageManager;

/** androidx.biometric's PackageUtils under its short name: b is whether the device has a fingerprint sensor. */
public final class n_2 {
    private n_2() {
    }

    public static boolean b(Context context) {
        return context != null && context.getPackageManager() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
