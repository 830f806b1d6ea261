/*
 * Copies a Boolean API result into CSMApplication.sessionActive, then calls onFlagChanged on the
 * presenter's view when it is non-null. An error sets the flag to false before notifying. A
 * success result must be a Boolean, or the cast throws.
 */
package main;

import app.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.main.MainPresenter;

import app.callback.ApiCallback;

import org.json.JSONObject;

public final class FlagCallback implements ApiCallback {

  public final MainPresenter presenter;

  public FlagCallback(MainPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public final void onError(ApiClient.ErrorType sympErr2, JSONObject jSONObject2) {
    Intrinsics.checkNotNullParameter((Object) sympErr2, (String) "sympErrorType");
    CSMApplication.sessionActive = false;
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onFlagChanged();
    }
  }

  @Override
  public final void onSuccess(Object object) {
    CSMApplication.sessionActive = (Boolean) object;
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onFlagChanged();
    }
  }
}
