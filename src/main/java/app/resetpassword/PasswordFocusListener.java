package app.resetpassword;

import android.view.View;

import com.torlator.csmandroid.ui.reset_password.ResetPasswordActivity;

/**
 * When the new password field gains focus, the password rules it must meet are shown.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ResetPasswordActivity activity;

    public PasswordFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.updateRestrictionViews();
        }
    }
}
