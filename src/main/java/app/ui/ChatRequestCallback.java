/*
 * Completes the first step of a chat request. The string reply is stored on the presenter's
 * current chat and copied into the profile's rsvpId when present. The student is then queued for
 * chatId through EventRepository.joinChatQueue, with a VirtualFairRegisterRequest as the next
 * callback. Errors stop the chain and show the chat-request error.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.EventRepository;
import app.event.ProfileInfo;
import app.event.Session;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class ChatRequestCallback implements ApiCallback<String> {

	public final VirtualFairDetailPresenter presenter;
	public final String chatId;


	public ChatRequestCallback(VirtualFairDetailPresenter presenter, String chatId) {
		this.presenter = presenter;
		this.chatId = chatId;
	}

	@Override
	public void onError(ErrorType errorType, JSONObject response) {
		Checks.checkParameterIsNotNull(errorType, "sympErrorType");
		VirtualFairView view = this.presenter.view;
		if(view != null) {
			view.showChatRequestError();
		}

	}

	@Override
	public void onSuccess(String data) {
		Checks.checkParameterIsNotNull(data, "data");
		Session session = this.presenter.currentChat;
		if(session != null) {
			session.attending = true;
			if(session.allowStudentRsvp) {
				Checks.checkNotNull(session);
				session.rsvpId = data;
			} else {
				Checks.checkNotNull(session);
				session.attendingStatus = data;
			}

			// Runs after the session update, so a reply just stored as rsvpId reaches the profile.
			// When the reply was kept as attendingStatus, the profile gets any earlier rsvpId, or
			// stays unchanged if there is none.
			ProfileInfo profile = this.presenter.profile;
			if(profile != null) {
				Event currentChat = this.presenter.currentChat;
				String rsvpId = null;
				if((currentChat != null ? currentChat.rsvpId : null) != null) {
					if(currentChat != null) {
						rsvpId = currentChat.rsvpId;
					}

					Checks.checkNotNull(rsvpId);
					profile.rsvpId = rsvpId;
				}
			}
		}

		// The queue join runs even when no current chat exists.
		String chatId = this.chatId;
		VirtualFairRegisterRequest registerRequest = new VirtualFairRegisterRequest(this.presenter, chatId);
		EventRepository.joinChatQueue(registerRequest, chatId);
	}
}
