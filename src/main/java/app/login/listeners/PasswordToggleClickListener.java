/*
 * One click handler for two login screen controls, selected by the option number. Option 0 logs an
 * analytics event and switches the screen from the login options to the username and password
 * fields. Any other option flips the password field between masked and plain text and swaps the
 * toggle icon to match. After flipping, the cursor is moved to the end of the text.
 */
package app.login.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.login.LoginActivity;

import app.analytics.EventLogger;
import app.binding.ActivityLoginBinding;
import app.mvp.ViewBindingActivity;
import app.analytics.AnalyticsHolder;
import app.util.Checks;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int option;
    public final LoginActivity activity;

    public PasswordToggleClickListener(LoginActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    // Option 0 reveals the username/password fields, any other option toggles password visibility.
    @Override
    public final void onClick(View view) {
        ViewBindingActivity viewBindingActivity = this.activity;
        switch (option) {
            case 0: {
                int index = LoginActivity.defaultIndex;
                // Logs the event with value 1. The code then makes the username and password
                // groups visible (0) and removes the options group from the layout (8, gone).
                EventLogger.logEvent("value", 1L, AnalyticsHolder.getInstance(), "UsernameLogin");
                ((ActivityLoginBinding) viewBindingActivity.getBinding()).usernameGroup.setVisibility(0);
                ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordGroup.setVisibility(0);
                ((ActivityLoginBinding) viewBindingActivity.getBinding()).loginOptionsGroup.setVisibility(8);
                return;
            }
            default: {
                int index = LoginActivity.defaultIndex;
                // 128 and 129 are the masked password input types, and 144 is the visible password
                // type. Either masked type becomes 144 with no transformation and the show icon.
                // Any other type, including 144, becomes 128 with password masking and the hide
                // icon. For example, 129 becomes 144, and 144 becomes 128.
                if (((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.getInputType() != 128) {
                    TextView textView = ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput;
                    Checks.checkNotNull(textView);
                    // The extra check means a field of type 129 is also shown in plain text, not
                    // masked again.
                    if (textView.getInputType() != 129) {
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setInputType(128);
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordToggleIcon.setImageResource(R.drawable.simple_hide_icon);
                    } else {
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setInputType(144);
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setTransformationMethod(null);
                        ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordToggleIcon.setImageResource(R.drawable.simple_show_icon);
                    }
                } else {
                    ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setInputType(144);
                    ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setTransformationMethod(null);
                    ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordToggleIcon.setImageResource(R.drawable.simple_show_icon);
                }
                ((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.setSelection(((ActivityLoginBinding) viewBindingActivity.getBinding()).passwordInput.length());
                return;
            }
        }
    }
}
