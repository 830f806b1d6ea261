/*
 * Handles clicks on the documents screen's upload sheet. In mode 0, when the reminder check says
 * to prompt for "ACTION_UPLOAD_DOC", it records the prompt time and opens the notification screen
 * instead of uploading. Otherwise mode 0 hides the add panel, resets the progress bar and starts
 * FileUploadService with the chosen file and its metadata. Any other mode dismisses the full
 * document sheet.
 */
package app.documents.conversion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.mvp.BasePresenter;
import prefs.PreferenceStore;
import app.util.Checks;

import com.torlator.csmandroid.FileUploadService;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.NotificationEnableActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

import java.util.ArrayList;
import java.util.Date;

public final class UploadSubmitClickListener implements View.OnClickListener {
	public final int mode;
	public final DocumentsActivity activity;
	
	public UploadSubmitClickListener(DocumentsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		DocumentsActivity activity = this.activity;
		switch (mode) {
			case 0: {
				ArrayList<String> list = NotificationEnableActivity.ACTION_TYPES;
				if (NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(activity, "ACTION_UPLOAD_DOC")) {
					SharedPreferences.Editor editor = PreferenceStore.Companion.getInstance(activity, "com.torlator.csmandroid").preferences.edit();
					// The prompt time is stored, encoded, under the action's own key.
					editor.putString("ACTION_UPLOAD_DOC", PreferenceStore.encode(Long.toString(new Date().getTime())));
					editor.commit();
					Intent intent = new Intent(activity, NotificationEnableActivity.class);
					intent.putExtra("ENCOURAGEMENT_TITLE", activity.getString(R.string.enable_upload_reminder_title_msg));
					intent.putExtra("ENCOURAGEMENT_BODY", activity.getString(R.string.enable_upload_reminder_body_msg));
					// This path starts no upload; the file is not sent until a later submit
					// reaches the other branch.
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.activity_from_bottom, R.anim.fade_out_activity);
				} else {
					activity.hideAddPanel();
					// Progress starts at 0 for the new upload.
					activity.getBinding().uploadProgressBar.setProgress(0);
					Intent intent2 = new Intent(activity, FileUploadService.class);
					Uri uri = activity.newDocumentUri;
					// newDocumentUri must be set before the user submits; if it is not, the
					// uninitialized-property error is thrown.
					if (uri == null) {
						Checks.throwUninitialized("newDocumentUri");
						throw null;
					}
					intent2.setData(uri);
					intent2.putExtra("document_name", activity.selectedFileName);
					intent2.putExtra("document_size", activity.selectedFileSize);
					intent2.putExtra("document_label", activity.getBinding().documentNameInput.getText().toString());
					intent2.putExtra("document_note", activity.getBinding().notesInput.getText().toString());
					// A positive "list_mode" means the screen was opened for a fixed type, which
					// is taken from "doc_select_type". Otherwise the spinner's label is mapped to
					// its type key through the view model.
					if (activity.arguments.getInt("list_mode", 0) > 0) {
						intent2.putExtra("document_type", activity.arguments.getString("doc_select_type"));
					} else {
						String value = activity.getBinding().documentTypeSpinner.getSelectedItem().toString();
						BasePresenter presenter = activity.presenter;
						Checks.checkNotNull(presenter);
						String type = ((DocumentsListViewModel) presenter).selectedItems.findDocumentTypeKey(value);
						intent2.putExtra("document_type", type);
					}
					activity.startService(intent2);
					// Search mode is left only after the service has been started.
					activity.exitSearchMode();
				}
				break;
			}
			default: {
				// fullDocSheetDialog must already be created; a null value throws.
				BottomSheetDialog sheet = activity.fullDocSheetDialog;
				if (sheet == null) {
					Checks.throwUninitialized("fullDocSheetDialog");
					throw null;
				}
				sheet.dismiss();
				return;
			}
		}

	}
}
