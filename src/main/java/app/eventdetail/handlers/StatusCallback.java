/*
 * Reports a status update result to the event detail view. Success calls onStatusUpdated once the
 * result is confirmed to be a non-null Event, and failure passes the error type to onError.
 */
package app.eventdetail.handlers;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;

import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

public final class StatusCallback implements ApiCallback {
    public final EventDetailPresenter presenter;

    public StatusCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiClient.ErrorType sympErrorType, JSONObject errorJson) {
        Intrinsics.checkNotNullParameter(sympErrorType, "sympErrorType");
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onError(sympErrorType);
        }
    }

    @Override
    public void onSuccess(Object dataObject) {
        // A result that is not an Event fails the cast, and null fails the not-null check, before
        // the view is told.
        Event data = (Event) dataObject;
        Intrinsics.checkNotNullParameter(data, "data");
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onStatusUpdated();
        }
    }
}
