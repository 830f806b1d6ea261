/*
 * Receives the result of the affiliated-school load and, on success or error alike, replaces the
 * login activity with NoStudentFromSSOActivity. The returned string goes into the "feedback_email"
 * extra on success.
 */
package com.torlator.csmandroid.ui.login;

import android.content.Intent;

import app.api.ApiClient;

import com.torlator.csmandroid.ui.NoStudentFromSSOActivity;

import app.callback.ApiCallback;

import org.json.JSONObject;

public final class NoStudentCallback implements ApiCallback<String> {
    public final WebLoginActivity activity;

    public NoStudentCallback(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        String email = data;
        Intent intent = new Intent( activity, NoStudentFromSSOActivity.class);
        intent.putExtra("feedback_email", email);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject errorDetails) {
        Intent intent = new Intent(activity, NoStudentFromSSOActivity.class);
        intent.putExtra("feedback_email", "");
        activity.startActivity(intent);
        activity.finish();
    }
}
