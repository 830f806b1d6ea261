/*
 * Click listener whose every action value, listed or not, returns without doing anything.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Stored and switched on, but no case changes any state, so any value is accepted.
     */
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    // Nothing to do here: the dialog closes on its own.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
