package r;

/** androidx.biometric's BiometricPrompt under its short name. */
public final class g_2 {
    private g_2() {
    }

    /** The prompt's settings (PromptInfo) under its short name: d is the negative button text. */
    public static final class d_2 {
        public final CharSequence title;
        public final String d;

        public d_2(CharSequence title, String negativeButtonText) {
            this.title = title;
            this.d = negativeButtonText;
        }
    }
}
