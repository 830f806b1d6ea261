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
        // The details go into the presenter's own object, which the socket's chat-ended handler
        // already holds when the service bound first.
        Session.SessionLocation kept = presenter.chatDetails;
        kept.label = details.label;
        kept.locationName = details.locationName;
        kept.country = details.country;
        kept.updatedAt = details.updatedAt;
        kept.mapId = details.mapId;
        kept.region = details.region;
        kept.street = details.street;
        kept.postalCode = details.postalCode;
        kept.city = details.city;
        kept.website = details.website;
        kept.email = details.email;
        kept.phone = details.phone;
        // The employer's side of the details comes with the screen's extras, which the presenter
        // keeps: the company's name, industry and image, and the minutes the chat may take.
        kept.notes = presenter.jobTitle;
        kept.url = presenter.companyName;
        kept.parkingInfo = presenter.chatStatus;
        kept.sortOrder = presenter.retryCount;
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
