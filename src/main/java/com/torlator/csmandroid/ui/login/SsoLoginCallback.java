/*
 * Handles the current-user reply after SSO. On success it logs a "login" analytics event and
 * stores the profile as encrypted JSON, and the login method as encrypted "sso", in the
 * "com.torlator.csmandroid" preferences. It then requests the tagged URL with a WebLoginCallback.
 * On error it backs out of the login activity and finishes it.
 */
package com.torlator.csmandroid.ui.login;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.account.SessionApi;
import app.account.UserProfile;
import app.api.ApiClient;

import app.callback.ApiCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.analytics.AnalyticsHolder;

import prefs.PreferenceStore;

public final class SsoLoginCallback implements ApiCallback<UserProfile> {
     public final WebLoginActivity activity;

    public SsoLoginCallback(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserProfile data) {
        UserProfile profile = data;
        AnalyticsHolder.getInstance().logEvent("login", new Bundle());
        SharedPreferences prefs = PreferenceStore.provider.get( activity, "com.torlator.csmandroid").preferences;
        // commit() writes synchronously, so both values are saved before fetchTaggedUrl runs; each
        // key is committed in its own edit.
        prefs.edit().putString("prefs_user", PreferenceStore.encrypt( new Gson().toJson(profile))).commit();
        prefs.edit().putString("login_method", PreferenceStore.encrypt("sso")).commit();
        if(SessionApi.instance == null) {
            SessionApi.instance = new SessionApi();
        }

        // SessionApi.instance is created if it is absent, even though fetchTaggedUrl is called
        // statically.
        SessionApi.fetchTaggedUrl( new WebLoginCallback( activity));
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject errorDetails) {
        activity.onBackPressed();
        activity.finish();
    }
}
