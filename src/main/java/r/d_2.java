package r;

/** androidx.biometric's BiometricErrorData under its short name: a is the error code, b its message (or null). */
public final class d_2 {
    public final int a;
    public final CharSequence b;

    public d_2(int errorCode, CharSequence errorMessage) {
        this.a = errorCode;
        this.b = errorMessage;
    }
}
