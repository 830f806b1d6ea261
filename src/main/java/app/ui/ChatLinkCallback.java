/*
 * Receives the server's string reply to a chat-link request and records it on the presenter's
 * current chat, then asks the view to show the link. A failure shows the chat-request error
 * instead.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.Session;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class ChatLinkCallback implements ApiCallback<String> {

   public final VirtualFairDetailPresenter presenter;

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
      // With no current chat the reply is not stored, but the link is still shown below.
      Session session = this.presenter.currentChat;
      if(session != null) {
         session.attending = true;
         Checks.checkNotNull(session);
         // Sessions that allow student RSVP keep the reply as rsvpId; other sessions keep it as
         // attendingStatus, so exactly one of the two fields changes.
         if(session.allowStudentRsvp) {
            Event currentChat = this.presenter.currentChat;
            Checks.checkNotNull(currentChat);
            currentChat.rsvpId = data;
         } else {
            Session currentChat = this.presenter.currentChat;
            Checks.checkNotNull(currentChat);
            currentChat.attendingStatus = data;
         }
      }

      VirtualFairView view = this.presenter.view;
      if(view != null) {
         view.showChatLink();
      }

   }

   public ChatLinkCallback(VirtualFairDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
