/*
 * Rebuilds the presenter's registration history from a fresh list and derives three results from
 * it: the hasActiveChat flag, a socket chat listener for each open request, and the badge text.
 * The view is then told either that there are no events or to update its count, and then receives
 * the badge. On error the history is emptied, the badge cleared and the count refreshed, so no
 * stale entries remain.
 */
package app.ui;

import com.torlator.csmandroid.VCFSocketService;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.util.Checks;

public final class RegistrationsRefreshCallback implements ApiCallback<List<? extends Employer>> {

   public final VirtualFairDetailPresenter presenter;


   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
      this.presenter.history.clear();
      VirtualFairView view = this.presenter.view;
      if(view != null) {
         view.setBadgeText("");
      }

      VirtualFairView currentView = this.presenter.view;
      if(currentView != null) {
         currentView.updateRegistrationCount();
      }

   }

   @Override
   public void onSuccess(List<? extends Employer> registrations) {
      Checks.checkParameterIsNotNull(registrations, "data");
      // History and hasActiveChat are reset first so the loop below recomputes them from this list
      // alone. Without the reset, entries from an earlier refresh would stay counted.
      this.presenter.history.clear();
      int pendingCount = 0;
      this.presenter.hasActiveChat = false;
      ArrayList<Employer> history = this.presenter.history;
      history.addAll(registrations);
      byte selected = 0;
      // Open and selected follow the badge rules: "concluded" and "missed" are closed, and any
      // open "selected" entry makes the badge "!".
      for (Employer registration : history) {
         if(!Checks.areEqual(registration.chatStatus, "concluded") && !Checks.areEqual(registration.chatStatus, "missed")) {
            ++pendingCount;
            if(Checks.areEqual(registration.chatStatus, "selected")) {
               selected = 1;
            }

            // A non-empty chatRequestId sets hasActiveChat. When socketService is non-null, it
            // also registers a ChatStatusCallback for that id and registration. Closed entries
            // register nothing.
            if(registration.chatRequestId.length() > 0) {
               this.presenter.hasActiveChat = true;
               VCFSocketService service = this.presenter.socketService;
               if(service != null) {
                  service.registerChatListener(registration.chatRequestId, new ChatStatusCallback(this.presenter, registration));
               }
            }
         }
      }

      // Example: an empty reply shows the no-events state and then clears the badge, since
      // pendingCount stays 0.
      if(history.size() == 0) {
         VirtualFairView view = this.presenter.view;
         if(view != null) {
            view.showNoEvents();
         }
      } else {
         VirtualFairView view = this.presenter.view;
         if(view != null) {
            view.updateRegistrationCount();
         }
      }

      if(selected != 0) {
         VirtualFairView view = this.presenter.view;
         if(view != null) {
            view.setBadgeText("!");
         }
      } else if(pendingCount > 0) {
         VirtualFairView view = this.presenter.view;
         if(view != null) {
            view.setBadgeText(String.valueOf(pendingCount));
         }
      } else {
         VirtualFairView view = this.presenter.view;
         if(view != null) {
            view.setBadgeText("");
         }
      }

   }

   public RegistrationsRefreshCallback(VirtualFairDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
