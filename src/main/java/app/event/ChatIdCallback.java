/*
 * Adapts a request's outcome to a ChatIdListener: h turns a VolleyError into an
 * ApiClient.ErrorType and reports it with an empty JSONObject, while d reads chat.chat_id from the
 * JSON response and passes that string to onResult.
 */
package app.event;

import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import app.json.JsonWrapper;
import app.ui.actions2.ChatIdListener;

public final class ChatIdCallback implements Q0.p_2.a_2, Q0.p_2.b_2 {
    public final ChatIdListener listener;

    public ChatIdCallback(ChatIdListener listener) {
        this.listener = listener;
    }

    @Override
    public void h(com.android.volley.VolleyError errorResponse) {
        ChatIdListener chatIdListener = this.listener;
        // requireNonNull throws NullPointerException here on a null error, so the listener is not
        // called in that case.
        ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(Objects.requireNonNull(errorResponse));
        JSONObject jSONObject = new JSONObject();
        chatIdListener.onError(errorType, jSONObject);
    }

    @Override
    public void d(Object response) {
        // The response is cast to JSONObject, so any other response type throws ClassCastException
        // before the listener is reached.
        this.listener.onResult(JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue((JSONObject) response, "chat", "")).getString("chat_id"));
    }
}
