/*
 * First step of a two-call chain. Once an employer detail loads, it asks EventRepository to load
 * that employer's profile fields, passing a RegistrationAddCallback that then adds the result to
 * the view. Errors end the chain silently.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.event.EventRepository;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class RegistrationLoadCallback implements ApiCallback<EventDetail> {

   public final VirtualFairDetailPresenter presenter;


   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
   }

   @Override
   public void onSuccess(EventDetail detail) {
      Checks.checkParameterIsNotNull(detail, "data");
      // The same presenter is passed on, so the next step reaches the same view.
      RegistrationAddCallback addCallback = new RegistrationAddCallback(this.presenter);
      EventRepository.loadEmployerProfileFields(addCallback, detail);
   }

   public RegistrationLoadCallback(VirtualFairDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
