/*
 * Loads an event's time options into the presenter's model. On success the returned list replaces
 * the model's options, and the view's onDataLoaded follows, so the view sees the new list. On
 * failure the view's onError receives the error type.
 */
package app.eventdetail.handlers;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;

import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

public final class TimeSlotsCallback implements ApiCallback {
    public final EventDetailPresenter presenter;

    public TimeSlotsCallback(EventDetailPresenter presenter) {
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
        ArrayList data = (ArrayList)dataObject;
        Intrinsics.checkNotNullParameter(data, "data");
        Event event = presenter.model;
        // When the model is null the list is dropped, but the view is still told that data loaded.
        if (event != null) {
            event.options = data;
        }
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onDataLoaded();
        }
    }
}
