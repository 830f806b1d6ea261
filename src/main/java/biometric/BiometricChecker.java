package biometric;

import android.content.Context;
import androidx.biometric.BiometricManager;

/** androidx.biometric's BiometricManager: whether the device can authenticate the user. */
public final class BiometricChecker {
    /** Supplies the context the manager is made for. */
    public static final class Factory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }
    }

    private final BiometricManager manager;

    public BiometricChecker(Factory factory) {
        this.manager = BiometricManager.from(factory.context);
    }

    /** BiometricManager.BIOMETRIC_SUCCESS (0) when the given authenticators can be used. */
    public int canAuthenticate(int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
