package forgotscreen;

/**
 * What the forgot password callbacks drive on ForgotPasswordActivity.
 */
public interface ForgotPasswordView {
    /**
     * The reset email was sent; the message is the server's confirmation text.
     */
    void showSuccessMessage(String message);

    /**
     * The reset request failed, so the user is asked to check the username.
     */
    void showResetDialog();
}
