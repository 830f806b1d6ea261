package app.ui.actions2;

import app.callback.ApiCallback;

/**
 * Receives the chat id of a chat request, or the error of the request.
 */
public interface ChatIdListener extends ApiCallback<String> {
}
