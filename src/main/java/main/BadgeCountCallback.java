/*
 * Stores a numeric API result in CSMApplication.firstRunCount, then calls onBadgeCountChanged on
 * the presenter's view. A success result must be a Number, and an error resets the count to 0. In
 * both cases the view is told only while presenter.view is non-null.
 */
package main;

import app.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.main.MainPresenter;

import app.callback.ApiCallback;

import org.json.JSONObject;

public final class BadgeCountCallback implements ApiCallback {

  public final MainPresenter presenter;

  public BadgeCountCallback(MainPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public final void onError(ApiClient.ErrorType sympErr2, JSONObject jSONObject2) {
    Intrinsics.checkNotNullParameter((Object) sympErr2, (String) "sympErrorType");
    CSMApplication.firstRunCount = 0;
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onBadgeCountChanged();
    }
  }

  @Override
  public final void onSuccess(Object object) {
    CSMApplication.firstRunCount = ((Number) object).intValue();
    MainActivityView iView2 = this.presenter.view;
    if (iView2 != null) {
      iView2.onBadgeCountChanged();
    }
  }
}
