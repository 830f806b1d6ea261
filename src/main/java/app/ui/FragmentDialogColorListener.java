/*
 * Recolors an alert dialog's positive button when it is shown, taking the context from the profile
 * fragment at that moment.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import compat.ColorCompat;

public final class FragmentDialogColorListener implements DialogInterface.OnShowListener {

	public final AlertDialog dialog;
	public final VirtualFairProfileFragment fragment;


	public FragmentDialogColorListener(AlertDialog dialog, VirtualFairProfileFragment fragment) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		Button btn = this.dialog.getButton(-1);
		// requireContext throws if the fragment is no longer attached when the dialog appears. The
		// -1 selects DialogInterface.BUTTON_POSITIVE.
		Context ctx = this.fragment.requireContext();
		btn.setTextColor(ColorCompat.getColor(ctx, 2131100943));
	}
}
