package r;

import androidx.lifecycle.MutableLiveData;

/**
 * androidx.biometric's BiometricViewModel under its short name: d is the prompt's settings (and,
 * as a method, sets the pending error), i_3 the negative button text that overrides them, g sets
 * the pending negative-button press, w the pending cancel flag (h updates such a flag), c the
 * allowed authenticators, j the fingerprint dialog's state, v whether that dialog is dismissed
 * at once.
 */
public class i extends prompt.StateHolder {
    public g_2.d_2 d;
    public String i_3;
    public androidx.lifecycle.MutableLiveData<Boolean> w;
    public MutableLiveData<d_2> errorData;
    public int authenticators = 255;
    public int j;
    public boolean v;

    public void g(boolean pending) {
        if (this.pendingFlag == null) {
            this.pendingFlag = new MutableLiveData<>();
        }
        updateValue(this.pendingFlag, Boolean.valueOf(pending));
    }

    public void d(d_2 error) {
        if (this.errorData == null) {
            this.errorData = new MutableLiveData<>();
        }
        updateValue(this.errorData, error);
    }

    public int c() {
        return this.authenticators;
    }

    public static <T> void h(MutableLiveData<T> liveData, T value) {
        updateValue(liveData, value);
    }
}
