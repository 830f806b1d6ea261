package announcements;

import app.api.ApiClient;

import content.Announcement;

import errors.ErrorReceiver;

import listeners.JsonCallback;

import org.json.JSONObject;

/**
 * Stores the loaded announcement in the presenter and shows it; a failed load closes the screen
 * with a message.
 */
public final class AnnouncementLoadCallback implements JsonCallback, ErrorReceiver {
    public final AnnouncementPresenter presenter;

    public AnnouncementLoadCallback(AnnouncementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.announcement = (Announcement) data;
        AnnouncementView view = presenter.view;
        if (view != null) {
            view.populateViews();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        AnnouncementView view = presenter.view;
        if (view != null) {
            view.showError();
        }
    }
}
