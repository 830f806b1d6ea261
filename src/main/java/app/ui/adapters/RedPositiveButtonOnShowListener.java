/*
 * After its dialog is shown, sets the text of that dialog's positive button to one fixed color
 * value; it only has an effect once attached with setOnShowListener before show().
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity;

public final class RedPositiveButtonOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public RedPositiveButtonOnShowListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int position = ResumeBookActivity.initialPosition;
        // Button index -1 is DialogInterface.BUTTON_POSITIVE; getButton only returns the button
        // once the dialog has been shown, so this runs from onShow.
        this.dialog.getButton(-1).setTextColor(-65536);
    }
}
