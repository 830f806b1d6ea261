package app.ui.actions2;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.join_chat.JoinChatViewModel;

import org.json.JSONObject;

/**
 * After the student left a chat: when that was the fair's last chat and the fair is over, the
 * student goes offline; otherwise the chat notes open. A failed request is handled the same way,
 * since the student has left the meeting either way.
 */
public final class LeaveChatCallback implements ApiCallback<Object> {
    public final boolean isFairOver;
    public final JoinChatViewModel presenter;

    public LeaveChatCallback(boolean isFairOver, JoinChatViewModel presenter) {
        this.isFairOver = isFairOver;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.isChatEnded = true;
        if (isFairOver) {
            presenter.repository.updateChatStatus(new ChatStatusSaveCallback(presenter), presenter.chatDetails.label, presenter.chatDetails.locationName, "offline", "");
            return;
        }
        JoinChatView view = presenter.view;
        if (view != null) {
            view.openChatNotes(presenter.chatDetails.country);
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        onSuccess(response);
    }
}
