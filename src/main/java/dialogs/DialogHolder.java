package dialogs;

import android.app.Dialog;

/**
 * Keeps the one message dialog that the password screens show, so a later step can hide it.
 */
public final class DialogHolder {
    public static Dialog dialog;

    private DialogHolder() {
    }
}
