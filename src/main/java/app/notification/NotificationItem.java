package app.notification;

import java.util.HashMap;

/**
 * One entry of my/notifications, as parsed from its "models" list. The list and its taps read some
 * fields under other names; those are the getters below.
 */
public final class NotificationItem {
    public String notificationId = "";
    public String objectId = "";
    public String objectClassId = "";
    public String template = "";
    public String module = "";
    public String countDown = "";
    public String url = "";
    public String icon = "";
    public String employerId = "";
    public String employerName = "";
    public String companyLogo = "";
    public String title = "";
    public String body = "";
    public String announcementId = "";
    public String backgroundImage = "";
    public boolean read;
    public boolean employerActivity;
    public boolean announcement;
    public boolean studentAttendee;
    public boolean isVirtual;
    public final HashMap<String, String> otherData = new HashMap<>();

    public String getId() {
        return notificationId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** Announcements are marked read through their own endpoint. */
    public boolean isDismissed() {
        return announcement;
    }

    public String getCategory() {
        return module;
    }

    public String getType() {
        return icon;
    }

    public String getRecordId() {
        return objectId;
    }

    /** The passthrough query that opens the notification's page. */
    public String getQuery() {
        return url;
    }

    /** The event title, or the notification text for other modules. */
    public String getSubject() {
        return title.length() > 0 ? title : template;
    }

    public String getDescription() {
        return body;
    }

    /** How long ago it was sent, e.g. "2 days". */
    public String getDate() {
        return countDown;
    }

    public String getAvatarUrl() {
        return companyLogo;
    }

    public String getImageUrl() {
        return backgroundImage;
    }

    public HashMap<String, String> getExtras() {
        return otherData;
    }

    public boolean isVirtualFair() {
        return isVirtual;
    }

    public boolean isStudentFair() {
        return studentAttendee;
    }
}
