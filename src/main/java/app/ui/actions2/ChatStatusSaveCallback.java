package app.ui.actions2;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.join_chat.JoinChatViewModel;

import org.json.JSONObject;

/**
 * After the student's chat status was set offline at the end of the fair: the chat notes open,
 * whether or not the status could be saved.
 */
public final class ChatStatusSaveCallback implements ApiCallback<Boolean> {
    public final JoinChatViewModel presenter;

    public ChatStatusSaveCallback(JoinChatViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean saved) {
        JoinChatView view = presenter.view;
        if (view != null) {
            view.openChatNotes(presenter.chatDetails.country);
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        onSuccess(Boolean.FALSE);
    }
}
