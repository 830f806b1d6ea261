/*
 * Handles a positive dialog button for several screens. The mode given at construction picks the
 * action, and the host is cast to the activity that mode expects. Mode 0 hides the upload
 * progress, resets the pause flag and reloads the documents. Mode 1 backs out of the chat screen,
 * mode 2 opens password recovery and mode 3 routes a rating. Any other mode withdraws from an
 * interview over the network. A host of the wrong type for its mode fails with a
 * ClassCastException.
 */
package app.documents.conversion;

import android.content.DialogInterface;
import android.content.Intent;

import app.ui.adapters.ResumeBookClickListener;
import app.api.ApiEndpoint;
import app.ui.actions2.DialogShowListener;
import callbacks.ErrorCallback;
import app.handlers.RateAppClickListener;
import androidx.appcompat.app.AppCompatActivity;
import app.http.NetworkConfig;
import app.http.JsonObjectRequest;
import jobs.JobWithdrawHandler;
import app.jobs2.InterviewInfo2;
import prefs.PreferenceStore;
import app.util.Checks;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.FileUploadService;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.RatingFeedbackActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationDetailActivity;
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationPresenter;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * Picks the branch in onClick; every value other than 0 to 3 falls through to the withdraw
	 * branch.
	 */
	public final int mode;
	public final AppCompatActivity host;
	
	public ActionDialogClickListener(AppCompatActivity host, int mode) {
		this.mode = mode;
		this.host = host;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCompatActivity host = this.host;
		switch (mode) {
			case 0: {
				DocumentsActivity activity = (DocumentsActivity) host;
				// 8 is View.GONE, so the progress layout also stops taking up space.
				activity.getBinding().uploadProgressLayout.setVisibility(8);
				// Resets the static flag that the pause button on the documents screen sets to
				// true.
				FileUploadService.uploadCancelled = false;
				activity.refreshList();
				break;
			}
			case 1: {
				JoinChatActivity activity = (JoinChatActivity) host;
				activity.onBackPressed();
				break;
			}
			case 2: {
				LoginActivity activity = (LoginActivity) host;
				activity.openForgotPassword();
				break;
			}
			case 3:
				// High ratings ask for a store review, lower ones open the feedback screen
				if (CSMApplication.launchCount >= 4) {
					PreferenceStore prefs = PreferenceStore.Companion.getInstance(host, "com.torlator.csmandroid");
					final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host);
					builder.setTitle(host.getString(2131887037));
					builder.setMessage(host.getString(R.string.rate_app_imporve_app_message));
					builder.setNegativeButton(host.getString(R.string.dialog_no), new ResumeBookClickListener(1));
					builder.setPositiveButton(host.getString(R.string.yes_rate_app), new RateAppClickListener(host, prefs));
					androidx.appcompat.app.AlertDialog dialog2 = builder.create();
					// The show listener is attached before show() so that it runs when the dialog
					// appears.
					dialog2.setOnShowListener(new DialogShowListener(dialog2, host, 2));
					dialog2.show();
					// Styling runs after show(), once the dialog's buttons exist.
					CSMApplication.AppUtils.styleDialogButtons(dialog2);
				} else {
					Intent intent = new Intent(host, RatingFeedbackActivity.class);
					intent.putExtra("number_of_stars", CSMApplication.launchCount);
					// The result comes back to the host's onActivityResult under request code 411.
					host.startActivityForResult(intent, 411);
				}
				break;
			default:
				SubmittedApplicationDetailActivity activity = (SubmittedApplicationDetailActivity) host;
				SubmittedApplicationPresenter presenter = activity.presenter;
				// Nothing is sent when the presenter, its detail or the interview id is missing,
				// or when the id is empty.
				if (presenter != null) {
					String interviewId = null;
					InterviewInfo2 detail = presenter.detail;
					if (detail != null) {
						interviewId = detail.interviewId;
					}
					if (interviewId != null && interviewId.length() != 0) {
						JobWithdrawHandler handler = new JobWithdrawHandler(presenter);
						InterviewInfo2 detail2 = presenter.detail;
						// The detail is read again from the presenter, and the check fails fast if
						// it is now null.
						Checks.checkNotNull(detail2);
						String withdrawId = detail2.interviewId;
						JsonObjectRequest.Builder requestBuilder = new JsonObjectRequest.Builder(ApiEndpoint.URL_JOB_WITHDRAW.buildUrl(withdrawId));
						requestBuilder.method = 3;
						requestBuilder.authorized = true;
						// Success and error callbacks both report to the same withdraw handler,
						// which wraps the presenter.
						requestBuilder.successListener = new ResponseDispatcher(handler, 12);
						requestBuilder.errorListener = new ErrorCallback(handler, 9);
						NetworkConfig.send(requestBuilder.build(), false);
						break;
					}
				}
				break;
		}

	}
}
