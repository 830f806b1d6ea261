package N1;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/** ViewBindings (k is findChildViewById) and the biometric fingerprint error text (l) under their short name. */
public final class f_2 {
    private f_2() {
    }

    public static <T extends View> T k(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The fingerprint message shown for an error code that came without one. */
    public static String l(Context context, int errorCode) {
        if (context == null) {
            return "";
        }
        switch (errorCode) {
            case 1:
                return context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_available);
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
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(androidx.biometric.R.string.default_error_msg);
        }
    }
}
