/*
 * Handles a click on the documents screen: mode 0 deletes the active item, and any other mode
 * pauses the upload. Pausing sets the upload service's cancel flag, marks the activity as a single
 * upload and stores the pause time, then asks for confirmation. The confirm button runs
 * ActionDialogClickListener mode 0, which hides the progress, clears the flag and reloads the
 * list.
 */
package app.documents.conversion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.actions.DialogActionListener;
import prefs.PreferenceStore;

import com.torlator.csmandroid.FileUploadService;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

import java.util.Date;

public final class UploadPauseClickListener implements View.OnClickListener {
	public final int mode;
	public final DocumentsActivity activity;
	
	public UploadPauseClickListener(DocumentsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		DocumentsActivity activity = this.activity;
		switch (mode) {
			case 0: {
				activity.deleteActiveItem();
				return;
			}
			default: {
				FileUploadService.uploadCancelled = true;
				activity.isSingleUpload = true;
				// The pause time is stored, encoded, as a millisecond timestamp string under
				// "last_upload_pause".
				SharedPreferences.Editor editor = PreferenceStore.Companion.getInstance(activity, "com.torlator.csmandroid").preferences.edit();
				editor.putString("last_upload_pause", PreferenceStore.encode(Long.toString(new Date().getTime())));
				// commit() writes synchronously, so the time is saved before the dialog is shown.
				editor.commit();
				ActionDialogClickListener positiveListener = new ActionDialogClickListener(activity, 0);
				DialogActionListener negativeListener = new DialogActionListener(1, activity);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.pause_upload_message);
				builder.setTitle(R.string.dialog_pause_upload);
				builder.setPositiveButton(R.string.pause_upload, positiveListener);
				builder.setNegativeButton(R.string.btn_cancel, negativeListener);
				Dialog dialog = builder.create();
				// A tap outside the dialog does not close it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				return;
			}
		}
	}
}
