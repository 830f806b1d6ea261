/*
 * Recolors the positive button of an alert dialog once it is shown, using a color resource
 * resolved through the given context.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import compat.ColorCompat;

public final class ContextDialogColorListener implements DialogInterface.OnShowListener {

	public final AlertDialog dialog;
	public final Context context;


	public ContextDialogColorListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// -1 is DialogInterface.BUTTON_POSITIVE. The button is looked up on show, because the
		// dialog's buttons exist by then.
		Button btn = this.dialog.getButton(-1);
		btn.setTextColor(ColorCompat.getColor(this.context, 2131100943));
	}
}
