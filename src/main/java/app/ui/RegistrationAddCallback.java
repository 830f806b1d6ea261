/*
 * Final step in loading one employer registration: converts the employer profile detail into an
 * Employer and appends it to the view's list. Nothing is built when no view is attached, and
 * errors are dropped.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.event.EventDetail;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class RegistrationAddCallback implements ApiCallback<EventDetail> {

   public final VirtualFairDetailPresenter presenter;


   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
   }

   @Override
   public void onSuccess(EventDetail detail) {
      Checks.checkParameterIsNotNull(detail, "data");
      VirtualFairView view = this.presenter.view;
      if(view != null) {
         // Field mapping: description and title go to the constructor, location becomes logoUrl,
         // employerId becomes registrationId, isFull becomes topTenNotified, and maxItems becomes
         // individualChatTime.
         Employer registration = new Employer(detail.description, detail.title);
         String location = detail.location;
         // location is checked non-null before it is assigned.
         Checks.checkParameterIsNotNull(location, "<set-?>");
         registration.logoUrl = location;
         registration.registrationId = detail.employerId;
         registration.topTenNotified = detail.isFull;
         registration.individualChatTime = detail.maxItems;
         view.addRegistration(registration);
      }

   }

   public RegistrationAddCallback(VirtualFairDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
