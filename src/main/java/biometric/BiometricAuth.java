package biometric;

import androidx.biometric.BiometricPrompt;

/** androidx.biometric's prompt callback and result, under the names the app's callbacks use. */
public final class BiometricAuth {
    private BiometricAuth() {
    }

    /** A successful authentication. */
    public static final class Result {
        public final BiometricPrompt.AuthenticationResult result;

        public Result(BiometricPrompt.AuthenticationResult result) {
            this.result = result;
        }

        public BiometricPrompt.CryptoObject getCryptoObject() {
            return result.getCryptoObject();
        }
    }

    /**
     * A BiometricPrompt callback: an error reaches onError / onAuthenticationError(errString), a
     * success onSucceeded / onAuthenticationSucceeded(Result); implementors override one of each.
     */
    public abstract static class Callback extends BiometricPrompt.AuthenticationCallback {
        public void onError(CharSequence errString) {
        }

        public void onSucceeded(Result result) {
        }

        public void onAuthenticationError(CharSequence errString) {
            onError(errString);
        }

        public void onAuthenticationSucceeded(Result result) {
            onSucceeded(result);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            onAuthenticationError(errString);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            onAuthenticationSucceeded(new Result(result));
        }
    }

    /** The callback under the name the login screen's callback extends. */
    public abstract static class AuthCallback extends Callback {
    }
}
