/*
 * Receives a rating result for the loaded employer: a numeric reply is stored in chatRequest's
 * capacity field. The view is refreshed through onRatingUpdated whether the request succeeded or
 * failed.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class RatingCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public RatingCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");

        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            // Failure triggers the same refresh as success, with no error shown and the stored
            // value unchanged.
            view.onRatingUpdated();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Any Number is accepted and truncated toward zero, so a reply of 4.7 is stored as 4.
        int rating = ((Number) data).intValue();
        EventDetail eventDetail = this.presenter.chatRequest;
        if (eventDetail != null) {
            eventDetail.capacity = rating;
        }
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.onRatingUpdated();
        }
    }
}
