/*
 * Builds and sends the request that marks a notification as read. The URL starts from the
 * mark-read endpoint and gains an employer or announcement query flag, except when an announcement
 * is deleted, which uses a separate endpoint. The delete flag also picks the method code, and the
 * request goes through NetworkConfig without caching and with a DocumentListener for errors.
 */
package app.notification;

import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.DocumentListener;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

public final class NotificationReadRequester {
    /**
     * Only stored and returned; markNotificationRead is static and does not use it.
     */
    public static NotificationReadRequester instance;

    public static NotificationReadRequester getInstance() {
        return instance;
    }

    public static void setInstance(NotificationReadRequester requester) {
        instance = requester;
    }

    public static void markNotificationRead(ApiCallback callback, String notificationID, boolean isEmployer, boolean isAnnouncement, boolean shouldPerformMethodDelete) {
        String url = ApiEndpoint.URL_NOTIFICATION_MARK_READ.buildUrl(notificationID);
        if (isEmployer) {
            url = url + "?employer_flag=1";
        }
        if (isAnnouncement) {
            // When both the announcement and delete flags are set, the URL is replaced entirely,
            // so an employer flag added above is dropped.
            url = shouldPerformMethodDelete
                    ? ApiEndpoint.URL_NOTIFICATION_MARK_PUSHED_ANNO_READ.buildUrlWithId(notificationID)
                    : url + "?announcement_flag=1";
        }
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
        builder.method = shouldPerformMethodDelete ? 7 : 2;
        builder.authErrorEnabled = true;
        builder.errorListener = new DocumentListener(callback, 5);
        // false turns off caching for this request.
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }
}
