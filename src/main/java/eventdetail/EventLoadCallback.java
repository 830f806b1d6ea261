/*
 * Handles the event detail request for EventDetailPresenter. A loaded event replaces the
 * presenter's model before the screen is asked to render it. A failure passes only the error type
 * on. Neither path touches the screen when the presenter has no view attached.
 */
package eventdetail;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;
import app.eventdetail.handlers.EventDetailCallbacks;

import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

import org.json.JSONObject;

/**
 * Keeps the loaded event as the presenter's model and has the screen show it.
 */
public final class EventLoadCallback implements ApiCallback<Event> {
    public final EventDetailPresenter presenter;

    public EventLoadCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Event event) {
        // This must come before renderEvent, which takes no argument. The model is kept even when
        // no view is attached.
        presenter.model = event;
        EventDetailCallbacks view = presenter.view;
        if (view != null) {
            view.renderEvent();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        EventDetailCallbacks view = presenter.view;
        if (view != null) {
            view.onError(errorType);
        }
    }
}
