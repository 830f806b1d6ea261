package app.listeners;

import android.content.DialogInterface;

/**
 * For dialogs that require a listener on a button that needs no extra effect.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Nothing to do; the dialog dismisses itself.
    }
}
