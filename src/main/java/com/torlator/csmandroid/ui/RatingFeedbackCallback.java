/*
 * Receives the feedback request's outcome and acts on neither case. onSuccess only unboxes the
 * value, so anything but a Boolean would throw.
 */
package com.torlator.csmandroid.ui;

import app.api.ApiClient;

import app.callback.ApiCallback;

import org.json.JSONObject;

public final class RatingFeedbackCallback implements ApiCallback {
    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject argument) {
        // a failed feedback request is ignored
    }

    @Override
    public final void onSuccess(Object data) {
        ((Boolean) data).booleanValue();
    }
}
