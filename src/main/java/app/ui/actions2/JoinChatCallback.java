package app.ui.actions2;

import app.api.ApiClient;
import app.event.Session;

import com.torlator.csmandroid.ui.join_chat.JoinChatViewModel;

import org.json.JSONObject;

import sessions.SessionCallback;

/**
 * Keeps the details of the chat the student joined and has the screen show them. When the chat
 * cannot be joined the screen closes.
 */
public final class JoinChatCallback implements SessionCallback, ActionCallback {
    public final JoinChatViewModel presenter;

    public JoinChatCallback(JoinChatViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Session.SessionLocation details) {
        presenter.chatDetails = details;
        presenter.isBound = true;
        presenter.isConnecting = false;
        JoinChatView view = presenter.view;
        if (view != null) {
            view.bindChatDetails();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        presenter.isConnecting = false;
        JoinChatView view = presenter.view;
        if (view != null) {
            view.openChatNotes("");
        }
    }
}
