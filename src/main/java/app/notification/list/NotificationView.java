package app.notification.list;

/**
 * The notification list screen, told when its presenter's items have changed.
 */
public interface NotificationView {
    void showNotifications();
}
