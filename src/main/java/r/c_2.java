package r;

/** androidx.biometric's AuthenticatorUtils under its short name: a is whether the device credential is allowed. */
public final class c_2 {
    private c_2() {
    }

    public static boolean a(int authenticators) {
        return (authenticators & 32768) != 0;
    }
}
