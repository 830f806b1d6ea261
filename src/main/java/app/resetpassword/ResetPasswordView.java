package app.resetpassword;

import app.account.UserProfile;

/**
 * What ResetPasswordPresenter and the reset callbacks drive on ResetPasswordActivity.
 */
public interface ResetPasswordView {
    /**
     * The new password was saved and the user signed in with it.
     */
    void onLoginSuccess(UserProfile userData, String tag);

    void updateRestrictionViews();

    /**
     * Shows the string resource message in an error dialog.
     */
    void showErrorDialog(int message);
}
