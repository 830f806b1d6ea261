/*
 * When a dialog appears, sets its positive button to the app's primary color. Mode 0 serves a
 * dialog on the documents screen; any other mode serves one in the profile fragment. The casts
 * must match the mode: mode 0 needs an androidx AlertDialog owned by a DocumentsActivity, and
 * other modes need a platform AlertDialog owned by a VirtualFairProfileFragment.
 */
package app.documents.conversion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.ColorCompat;
import app.ui.VirtualFairProfileFragment;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

/**
 * Colors the positive button of a dialog once it is shown.
 */
public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
	public final int mode;
	public final Dialog dialog;
	public final Object owner;
	
	public ButtonColorOnShowListener(Dialog dialog, Object owner, int mode) {
		this.mode = mode;
		this.dialog = dialog;
		this.owner = owner;
	}
	
	@Override
	public final void onShow(DialogInterface dialogInterface) {
		Object owner = this.owner;
		Dialog dialog = this.dialog;
		switch (mode) {
			case 0: {
				androidx.appcompat.app.AlertDialog dialog2 = (androidx.appcompat.app.AlertDialog) dialog;
				DocumentsActivity activity = (DocumentsActivity) owner;
				int btnColor = ColorCompat.getColor(activity, R.color.primaryColor);
				// -1 is DialogInterface.BUTTON_POSITIVE. The button only exists once the dialog is
				// shown, so the color is set in onShow.
				dialog2.getButton(-1).setTextColor(btnColor);
				break;
			}
			default: {
				AlertDialog alertDialog = (AlertDialog) dialog;
				VirtualFairProfileFragment fragment = (VirtualFairProfileFragment) owner;
				// requireContext throws if the fragment is no longer attached to a context.
				Context context = fragment.requireContext();
				int btnColor2 = ColorCompat.getColor(context, R.color.primaryColor);
				alertDialog.getButton(-1).setTextColor(btnColor2);
				break;
			}
		}
		
	}
}
