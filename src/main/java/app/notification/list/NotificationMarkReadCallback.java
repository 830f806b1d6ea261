package app.notification.list;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import com.torlator.csmandroid.ui.notification_list.NotificationListPresenter;

/**
 * Answer to marking every notification read. The items were already marked locally, so a success
 * only redraws the list; a failure reloads it so the unread items show again.
 */
public final class NotificationMarkReadCallback implements ApiCallback<Object> {
    public final NotificationListPresenter presenter;

    public NotificationMarkReadCallback(NotificationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        NotificationView view = presenter.view;
        if (view != null) {
            view.showNotifications();
        }
    }

    @Override
    public void onError(ApiClient.ErrorType errorType, JSONObject response) {
        presenter.fetchNotifications(false);
    }
}
