/*
 * Handles a dialog button by opening an email composer filled with recipients, subject and body.
 * The recipient string is a comma-separated list that is split into separate addresses.
 */
package app.documents.conversion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.text.TextUtils2;

import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

public final class ShareEmailClickListener implements DialogInterface.OnClickListener {
	public final DocumentsActivity activity;
	public final String email;
	public final String subject;
	public final String body;
	
	public ShareEmailClickListener(DocumentsActivity activity, String email, String subject, String body) {
		this.activity = activity;
		this.email = email;
		this.subject = subject;
		this.body = body;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.SENDTO");
		// The bare mailto: URI limits the target to email apps, while the recipients travel in
		// EXTRA_EMAIL.
		intent.setData(Uri.parse("mailto:"));
		String[] separators = {","};
		// An input holding two comma-separated addresses becomes a two-element array.
		intent.putExtra("android.intent.extra.EMAIL", (String[]) TextUtils2.split(email, separators).toArray(new String[0]));
		intent.putExtra("android.intent.extra.SUBJECT", subject);
		intent.putExtra("android.intent.extra.TEXT", body);
		Context context = this.activity;
		// When no app can handle the intent nothing happens, which avoids
		// ActivityNotFoundException.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}

	}
}
