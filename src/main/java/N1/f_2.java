/*
 * Turns a fingerprint error code into a message from the biometric library's strings, and uses a
 * generic message for any code it has no case for.
 */
package N1;

import android.content.Context;
import android.util.Log;

/** The biometric library's fingerprint error text (l) under its short name. */
public final class f_2 {
    private f_2() {
    }

    /** The fingerprint message shown for an error code that came without one. */
    public static String l(Context context, int errorCode) {
        // A null context cannot load resources, so an empty string comes back instead of an
        // exception.
        if (context == null) {
            return "";
        }
        switch (errorCode) {
            case 1:
                return context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_available);
            // Codes 7 and 9 both fall through to the lockout message.
            case 7:
            case 9:
                return context.getString(androidx.biometric.R.string.fingerprint_error_lockout);
            case 10:
                return context.getString(androidx.biometric.R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(androidx.biometric.R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_present);
            default:
                // An unmapped code such as 5 is logged as "Unknown error code: 5" before the
                // default message is returned.
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(androidx.biometric.R.string.default_error_msg);
        }
    }
}
