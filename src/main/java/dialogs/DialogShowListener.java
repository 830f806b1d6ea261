package dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.json.AppSettings;

/**
 * Colours the buttons of an alert with the school's primary colour once it is shown, since the
 * buttons exist only from then on.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof AlertDialog)) {
            return;
        }
        AlertDialog dialog = (AlertDialog) dialogInterface;
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which : buttons) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(AppSettings.primaryColor);
            }
        }
    }
}
