/*
 * A single click handler for two login screen controls, selected by the option number given at
 * construction. It either opens the school selection screen or submits the login form through the
 * activity.
 */
package app.login.listeners;

import android.content.Intent;
import android.view.View;

import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

public final class ElteLorClickListener implements View.OnClickListener {
    public final int option;
    public final LoginActivity activity;

    public ElteLorClickListener(LoginActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    // Option 0 opens the school selection screen, any other option submits the login form.
    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (option) {
            case 0: {
                int index = LoginActivity.defaultIndex;
                Intent intent = new Intent(loginActivity, ElteLorActivity.class);
                // The started screen is told to show a back button; the login activity is not
                // finished, so it stays on the back stack.
                intent.putExtra("back_btn_enabled", true);
                loginActivity.startActivity(intent);
                return;
            }
            default: {
                int index = LoginActivity.defaultIndex;
                // Login validation and the request are handled entirely by the activity's
                // attemptLogin.
                loginActivity.attemptLogin();
                return;
            }
        }
    }
}
