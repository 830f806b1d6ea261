/*
 * Applies a successful chat-request removal locally. The current chat's pending count drops by
 * one, the matching participant loses its status and request id, and the matching history entry is
 * removed. The presenter's active-chat flag is then recomputed from participants, and the list is
 * refreshed. registrationId is compared against chatRequestId values, so it must hold the request
 * id.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.event.Session;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class RemoveRegistrationCallback implements ApiCallback<String> {

   public final VirtualFairDetailPresenter presenter;
   public final String registrationId;


   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
      VirtualFairView view = this.presenter.view;
      if(view != null) {
         view.showRemoveSuccess();
      }

   }

   @Override
   public void onSuccess(String data) {
      Checks.checkParameterIsNotNull(data, "data");
      Session session = this.presenter.currentChat;
      // Guarded so the count never goes below zero: 2 becomes 1, and 0 stays 0.
      if(session != null && session.pendingChatRequests > 0) {
         Checks.checkNotNull(session);
         session.pendingChatRequests--;
      }

      ArrayList<Employer> participants = this.presenter.participants;
      Iterator<Employer> participantIterator = participants.iterator();

      Object participant;
      // Finds the first participant whose chatRequestId equals registrationId. With no match,
      // participant is left null and the participant update is skipped.
      do {
         if(!participantIterator.hasNext()) {
            participant = null;
            break;
         }

         participant = participantIterator.next();
      } while(!Checks.areEqual(((Employer)participant).chatRequestId, this.registrationId));

      Employer match = (Employer)participant;
      if(match != null) {
         // The participant stays in the list; only its status and request id are blanked.
         match.chatStatus = "";
      }

      if(match != null) {
         match.chatRequestId = "";
      }

      ArrayList<Employer> history = this.presenter.history;
      Object historyEntry = null;
      // Only the first matching history entry is removed; any duplicates remain.
      for (Employer entry : history) {
         if(Checks.areEqual(entry.chatRequestId, this.registrationId)) {
            historyEntry = entry;
            break;
         }
      }

      Employer historyMatch = (Employer)historyEntry;
      if(historyMatch != null) {
         history.remove(historyMatch);
      }

      // Runs after the participant is blanked, so the recomputation sees its cleared request id.
      this.presenter.updateHasActiveChat(participants);
      VirtualFairView view = this.presenter.view;
      if(view != null) {
         view.refreshRegistrationList();
      }

   }

   public RemoveRegistrationCallback(VirtualFairDetailPresenter presenter, String registrationId) {
      this.presenter = presenter;
      this.registrationId = registrationId;
   }
}
