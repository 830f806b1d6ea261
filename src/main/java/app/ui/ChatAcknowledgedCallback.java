/*
 * Handles a fetched registration list by first refreshing the presenter's active-chat flag, then
 * searching for the first registration whose status is "acknowledged". A match is packed into an
 * intent for JoinChatActivity, and the view is asked to launch it. With no match, the view is
 * asked to report that no acknowledged chat exists. Errors are dropped after the null check.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.util.Checks;

public final class ChatAcknowledgedCallback implements ApiCallback<List<? extends Employer>> {

	public final VirtualFairDetailPresenter presenter;
	public final VirtualFairActivity activity;


	public ChatAcknowledgedCallback(VirtualFairDetailPresenter presenter, VirtualFairActivity activity) {
		this.presenter = presenter;
		this.activity = activity;
	}

	@Override
	public void onError(ErrorType errorType, JSONObject response) {
		Checks.checkParameterIsNotNull(errorType, "sympErrorType");
	}

	@Override
	public void onSuccess(List<? extends Employer> registrations) {
		Checks.checkParameterIsNotNull(registrations, "data");
		// Runs before the search, so the presenter's flag reflects this list even when no chat is
		// launched.
		this.presenter.updateHasActiveChat(registrations);
		Iterator<? extends Employer> iterator = registrations.iterator();

		Object candidate;
		// Stops at the first registration whose status is "acknowledged". Running out of entries,
		// including with an empty list, leaves candidate null.
		do {
			if(!iterator.hasNext()) {
				candidate = null;
				break;
			}

			candidate = iterator.next();
		} while (!Checks.areEqual(((Employer)candidate).chatStatus, "acknowledged"));

		Employer acknowledged = (Employer) candidate;
		if(acknowledged != null) {
			// Each extra copies one field of the match under a fixed key. Renaming a key changes
			// what the launched screen receives.
			Intent intent = new Intent((Context)this.activity, JoinChatActivity.class);
			intent.putExtra("EVENT_REGISTRATION_ID", acknowledged.registrationId);
			intent.putExtra("CHAT_REQUEST_ID", acknowledged.chatRequestId);
			intent.putExtra("CHAT_TIME", acknowledged.individualChatTime);
			intent.putExtra("chat_start_time", acknowledged.chatStartTime);
			intent.putExtra("COMPANY_NAME", acknowledged.name);
			intent.putExtra("COMPANY_INDUSTRY", acknowledged.industryLabels);
			intent.putExtra("COMPANY_IMAGE", acknowledged.logoUrl);
			VirtualFairView view = this.presenter.view;
			if(view != null) {
				view.launchIntent(intent);
			}
		} else {
			VirtualFairView view = this.presenter.view;
			if(view != null) {
				view.showNoAcknowledgedChat();
			}
		}

	}
}
