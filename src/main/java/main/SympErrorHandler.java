/*
 * Ignores both outcomes of an API call, though onError still throws on a null error type before
 * returning.
 */
package main;

import app.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import app.callback.ApiCallback;

import org.json.JSONObject;

public final class SympErrorHandler implements ApiCallback {

  public SympErrorHandler() {
  }

  @Override
  public final void onError(ApiClient.ErrorType sympErr2, JSONObject jSONObject2) {
    Intrinsics.checkNotNullParameter((Object) sympErr2, (String) "sympErrorType");
    return;
  }

  @Override
  public final void onSuccess(Object object) {
    return;
  }
}
