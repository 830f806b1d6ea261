/*
 * Turns the result of a notes save into one call on the screen. It shows success or error only
 * while the presenter still has a view attached.
 */
package app.click;

import app.api.ApiClient;

import click.ClickCallback;

import com.torlator.csmandroid.ui.chat_notes.ChatNotesPresenter;

import org.json.JSONObject;

/**
 * Reports the outcome of saving the student's chat notes to the screen.
 */
public final class NotesSaveCallback implements ClickCallback {
    public final ChatNotesPresenter presenter;

    public NotesSaveCallback(ChatNotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean saved) {
        ChatNotesView view = presenter.view;
        // A null view means the screen is gone, and the outcome is then dropped. The saved flag is
        // not read, so any success response shows success.
        if (view != null) {
            view.showSaveSuccess();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        ChatNotesView view = presenter.view;
        if (view != null) {
            view.showSaveError();
        }
    }
}
