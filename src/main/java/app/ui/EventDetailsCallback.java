/*
 * Stores loaded event details as the presenter's current chat and derives presenter state from the
 * virtual window: loading is true while the window is open, and paused is true once it has ended.
 * It shows the status banner when the event is live or a chat is active. It then copies any rsvpId
 * into the profile and tells the view the details have loaded. Errors go to an error dialog.
 */
package app.ui;

import java.util.Date;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.ProfileInfo;
import app.event.Session;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class EventDetailsCallback implements ApiCallback<Event> {

	public final VirtualFairDetailPresenter presenter;


	public EventDetailsCallback(VirtualFairDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(ErrorType errorType, JSONObject response) {
		Checks.checkParameterIsNotNull(errorType, "sympErrorType");
		VirtualFairView view = this.presenter.view;
		if(view != null) {
			view.showErrorDialog(errorType);
		}

	}

	@Override
	public void onSuccess(Event event) {
		Checks.checkParameterIsNotNull(event, "data");
		// The loaded event must be a Session. It replaces the current chat before anything reads
		// it.
		Session session = (Session)event;
		this.presenter.currentChat = session;
		// True while the current time lies within the virtual event window.
		boolean live = false;
		// Both bounds are exclusive: a time exactly equal to virtualStart or virtualEnd is not
		// live.
		if (new Date().after(session.virtualStart) && new Date().before(session.virtualEnd)) {
			live = true;
		}

		this.presenter.loading = live;
		if(live || this.presenter.hasActiveChat) {
			VirtualFairView view = this.presenter.view;
			if(view != null) {
				view.showStatusBanner(this.presenter.serviceConnection);
			}
		}

		// Example: with the window ending at 18:00, a load at 17:59 gives loading true and paused
		// false; at 18:01 both flip.
		this.presenter.paused = new Date().after(session.virtualEnd);
		ProfileInfo profile = this.presenter.profile;
		if(profile != null) {
			Event currentChat = this.presenter.currentChat;
			String rsvpId = null;
			// A null rsvpId leaves the profile's value untouched.
			if((currentChat != null ? currentChat.rsvpId : null) != null) {
				if(currentChat != null) {
					rsvpId = currentChat.rsvpId;
				}

				Checks.checkNotNull(rsvpId);
				profile.rsvpId = rsvpId;
			}
		}

		VirtualFairView view = this.presenter.view;
		if(view != null) {
			view.onEventDetailsLoaded();
		}

	}
}
