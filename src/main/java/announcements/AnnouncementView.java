package announcements;

/**
 * The announcement screen: shown once the announcement is loaded, or closed with a message.
 */
public interface AnnouncementView {
    void populateViews();

    void showError();
}
