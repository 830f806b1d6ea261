/*
 * Registered as the dialog's show listener, it looks up the positive button only once the dialog
 * is shown, because an AlertDialog builds its buttons during creation and getButton returns null
 * before then.
 */
package app.ui.actions2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.torlator.csmandroid.R;

/**
 * Colours the positive button of a chat dialog with the app's primary colour once it shows.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * The dialog whose button is coloured; onShow reads this field, not the DialogInterface it is
     * passed.
     */
    public final Dialog dialog;
    public final Context context;
    public final int kind;

    public DialogShowListener(Dialog dialog, Context context, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Stays null when the dialog is neither the AndroidX nor the platform AlertDialog, and
        // then nothing is coloured.
        Button positive = null;
        // The two AlertDialog classes share no type that declares getButton, so each needs its own
        // cast.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            positive = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof android.app.AlertDialog) {
            positive = ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        if (positive != null) {
            positive.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
        }
    }
}
