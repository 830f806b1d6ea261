/*
 * Forwards the outcome of a toggle request to the event detail view. Any Boolean result calls
 * onToggleSuccess, whether true or false, and a failure calls onLoadFailed rather than onError.
 */
package app.eventdetail.handlers;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

public final class ToggleResultCallback implements ApiCallback {
    public final EventDetailPresenter presenter;

    public ToggleResultCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiClient.ErrorType sympErrorType, JSONObject errorJson) {
        Intrinsics.checkNotNullParameter(sympErrorType, "sympErrorType");
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onLoadFailed();
        }
    }

    @Override
    public void onSuccess(Object dataObject) {
        // The result must be a Boolean or null; any other type throws ClassCastException at this
        // cast.
        Boolean data = (Boolean)dataObject;
        EventDetailCallbacks eventDetailView = presenter.view;
        if (eventDetailView != null) {
            eventDetailView.onToggleSuccess();
        }
    }
}
