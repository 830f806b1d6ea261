package r;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * androidx.biometric's BiometricFragment under its short name: j0 is its view model, k0 its
 * handler, M its context, G0 whether it manages the device-credential button, H0 whether it shows
 * its own fingerprint dialog, I0 handles the device-credential button, J0 sends an error to the
 * client and closes, K0 shows an error and then sends it, L0 shows an error in the dialog, D0
 * cancels the authentication, E0 closes the prompt, R reads a string resource.
 */
public class e_2 extends prompt.ResultsFragment {
    public i j0 = new i();
    public Handler k0 = new Handler(Looper.getMainLooper());
    public boolean managesDeviceCredentialButton;

    public e_2() {
        this.state = this.j0;
    }

    public Context M() {
        return getContext();
    }

    public boolean G0() {
        return this.managesDeviceCredentialButton;
    }

    public boolean H0() {
        return usesDialog();
    }

    public void I0() {
        onCancelled();
    }

    public void J0(int errorCode, CharSequence errorText) {
        this.j0.d(new d_2(errorCode, errorText));
        E0();
    }

    public void K0(int errorCode, CharSequence errorText) {
        L0(errorText);
        J0(errorCode, errorText);
    }

    public void L0(CharSequence errorText) {
        showMessage(errorText);
    }

    public void D0(int reason) {
        this.j0.active = false;
    }

    public void E0() {
        onCancelled();
    }

    public String R(int resId) {
        return getString(resId);
    }
}
