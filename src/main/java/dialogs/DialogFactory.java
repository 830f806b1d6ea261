package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the plain alert used for information messages: a title, a message and an OK button that
 * closes it.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static AlertDialog create(Context context, int titleRes, int messageRes) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static void showAlert(Context context, int titleRes, int messageRes) {
        create(context, titleRes, messageRes).show();
    }
}
