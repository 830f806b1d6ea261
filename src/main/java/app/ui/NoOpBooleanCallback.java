/*
 * Callback for calls whose outcome is not acted on: errors pass the null check and are then
 * dropped.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.util.Checks;

public final class NoOpBooleanCallback implements ApiCallback<Boolean> {
   public NoOpBooleanCallback() {
   }

   @Override
   public void onError(ErrorType errorType, JSONObject response) {
      Checks.checkParameterIsNotNull(errorType, "sympErrorType");
   }

   @Override
   public void onSuccess(Boolean result) {
      // The result is only unboxed and otherwise ignored.
      result.booleanValue();
   }
}
