/*
 * Recolors the buttons of the login activity's error dialog with the app's primary color when the
 * dialog appears. The negative button is always tinted and the positive one only when the flag is
 * set. The dialog is looked up from the activity, not taken from the callback argument, and a null
 * dialog or button is skipped.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.torlator.csmandroid.ui.login.LoginActivity;

import app.json.AppSettings;

public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final boolean colorPositiveButton;
    public final LoginActivity activity;

    public DialogButtonColorListener(LoginActivity activity, boolean colorPositiveButton) {
        this.activity = activity;
        this.colorPositiveButton = colorPositiveButton;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoginActivity loginActivity = this.activity;
        AlertDialog alertDialog = loginActivity.getErrorDialog();
        if (alertDialog != null) {
            // -2 is AlertDialog's negative button; it is tinted whatever the flag says.
            Button button = alertDialog.getButton(-2);
            if (button != null) {
                button.setTextColor(AppSettings.primaryColor);
            }
        }
        // -1 is the positive button, tinted only when the constructor was given true.
        if (colorPositiveButton) {
            AlertDialog alertDialog2 = loginActivity.getErrorDialog();
            if (alertDialog2 != null) {
                Button button2 = alertDialog2.getButton(-1);
                if (button2 != null) {
                    button2.setTextColor(AppSettings.primaryColor);
                }
            }
        }
    }
}
