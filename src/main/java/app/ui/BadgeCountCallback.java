/*
 * Turns a fetched list of employer registrations into the badge text on the virtual fair view. The
 * view is read from the presenter again in each branch, and each update is skipped when no view is
 * attached. An error clears the badge.
 */
package app.ui;

import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class BadgeCountCallback implements ApiCallback<List<? extends Employer>> {

   public final VirtualFairDetailPresenter presenter;


   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
      VirtualFairView view = (VirtualFairView)this.presenter.view;
      if(view != null) {
         view.setBadgeText("");
      }

   }

   @Override
   public void onSuccess(List<? extends Employer> registrations) {
      Checks.checkParameterIsNotNull(registrations, "data");
      // Flag set when any open registration has status "selected"; it outranks the count.
      byte selected = 0;
      int pendingCount = 0;

      // Status "concluded" or "missed" marks a registration closed, and it is ignored; every other
      // status counts as open. Example: statuses "concluded", "", "selected" give pendingCount 2
      // and selected 1, so the badge shows "!".
      for (Employer registration : registrations) {
         if(!Checks.areEqual(registration.chatStatus, "concluded") && !Checks.areEqual(registration.chatStatus, "missed")) {
            ++pendingCount;
            if(Checks.areEqual(registration.chatStatus, "selected")) {
               selected = 1;
            }
         }
      }

      if(selected != 0) {
         VirtualFairView view = (VirtualFairView)this.presenter.view;
         if(view != null) {
            view.setBadgeText("!");
         }

      } else if(pendingCount > 0) {
         VirtualFairView view = (VirtualFairView)this.presenter.view;
         if(view != null) {
            view.setBadgeText(String.valueOf(pendingCount));
         }

      } else {
         VirtualFairView view = (VirtualFairView)this.presenter.view;
         if(view != null) {
            view.setBadgeText("");
         }

      }
   }

   public BadgeCountCallback(VirtualFairDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
