package D0;

/** Reports a biometric error to the client after a delay: kind 1 sends the code and message and closes the prompt. */
public final class a_2 implements Runnable {
    public final int errorCode;
    public final int kind;
    public final r.e_2 fragment;
    public final CharSequence message;

    public a_2(int errorCode, int kind, r.e_2 fragment, CharSequence message) {
        this.errorCode = errorCode;
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        this.fragment.J0(this.errorCode, this.message);
    }
}
