package app.click;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Chat;

import com.torlator.csmandroid.ui.chat_notes.ChatNotesPresenter;

import org.json.JSONObject;

/**
 * Keeps the loaded chat and its notes on the presenter and has the screen show them. A failed
 * load shows the screen with nothing filled in.
 */
public final class NotesLoadCallback implements ApiCallback<Chat> {
    public final ChatNotesPresenter presenter;

    public NotesLoadCallback(ChatNotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Chat chat) {
        presenter.notes = chat;
        presenter.loaded = true;
        ChatNotesView view = presenter.view;
        if (view != null) {
            view.renderNotes();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        ChatNotesView view = presenter.view;
        if (view != null) {
            view.renderNotes();
        }
    }
}
