/*
 * Recolors the negative button of the captured AlertDialog each time the dialog is shown.
 */
package app.more;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class RedNegativeButtonListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public RedNegativeButtonListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        int alertTextColor = -65536;
        // getButton is called on the dialog captured at construction, not on the parameter; -2 is
        // DialogInterface.BUTTON_NEGATIVE, and a null result means the dialog has no such button.
        TextView button = this.dialog.getButton(-2);
        if (button != null) {
            button.setTextColor(alertTextColor);
        }
    }
}
