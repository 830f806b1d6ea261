/*
 * Handles a click on the documents screen. Mode 0 opens a mail app addressed to the help address;
 * any other mode shows the discard dialog.
 */
package app.documents.conversion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

public final class EmailSupportClickListener implements View.OnClickListener {
	public final int mode;
	public final DocumentsActivity activity;
	
	public EmailSupportClickListener(DocumentsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		DocumentsActivity activity = this.activity;
		switch (mode) {
			case 0: {
				// SENDTO with a mailto: URI limits the matching apps to email clients.
				Intent intent = new Intent("android.intent.action.SENDTO");
				intent.setData(Uri.parse("mailto:" + activity.getString(R.string.help_email)));
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				break;
			}
			default: {
				activity.showDiscardDialog();
				break;
			}
		}

	}
}
