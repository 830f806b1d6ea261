/*
 * Hands a profile request's result to the presenter's view. A success must be a non-null
 * SystemSettings, which is checked before use. An error is reported as onProfileLoaded(null), so
 * the view must treat null as the failure case. Nothing is sent while presenter.view is null.
 */
package main;

import kotlin.jvm.internal.Intrinsics;

import settings.SystemSettings;

import com.torlator.csmandroid.ui.main.MainPresenter;

import app.callback.ApiCallback;

import app.api.ApiClient;

import org.json.JSONObject;

public final class ProfileCallback implements ApiCallback {

  public final MainPresenter presenter;

  public ProfileCallback(MainPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public final void onError(ApiClient.ErrorType sympErr2, JSONObject jSONObject2) {
    Intrinsics.checkNotNullParameter((Object) sympErr2, (String) "sympErrorType");
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onProfileLoaded(null);
    }
  }

  @Override
  public final void onSuccess(Object object) {
    SystemSettings settings2 = (SystemSettings) object;
    Intrinsics.checkNotNullParameter((Object) settings2, (String) "data");
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onProfileLoaded(settings2);
    }
  }

}
