/*
 * Serves as both the results and the failure callback of a notifications request. Both paths read
 * the presenter's view at the moment of the call and skip the refresh when the view is null.
 */
package notificationlist;

import app.api.ApiClient;
import app.notification.NotificationItem;
import app.notification.list.NotificationView;
import app.notification.list.ResultsListener;

import com.torlator.csmandroid.ui.notification_list.NotificationListPresenter;

import java.util.ArrayList;

import notifications.NotificationCallback;

import org.json.JSONObject;

/**
 * Adds a page of notifications to the presenter's items and shows them; on failure the list is
 * shown as it is.
 */
public final class NotificationListCallback implements ResultsListener, NotificationCallback {
    public final NotificationListPresenter presenter;

    public NotificationListCallback(NotificationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResults(ArrayList items) {
        // Items are appended to the existing list rather than replacing it, so each page extends
        // what is already held. Any element that is not a NotificationItem makes the cast throw
        // ClassCastException.
        for (Object item : items) {
            presenter.items.add((NotificationItem) item);
        }
        // When the view is null the refresh is skipped, but the added items stay in the presenter.
        NotificationView view = (NotificationView) presenter.view;
        if (view != null) {
            view.showNotifications();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        // The error type and the response body are ignored; the view redraws the items the
        // presenter already holds.
        NotificationView view = (NotificationView) presenter.view;
        if (view != null) {
            view.showNotifications();
        }
    }
}
