/*
 * Presenter for AnnouncementView that keeps the repository it was built with and a public
 * announcement field, which getAnnouncement returns as it stands.
 */
package announcements;

import app.mvp.BasePresenter;

import content.Announcement;
import content.AnnouncementRepository;

/**
 * Holds the announcement shown by the announcement screen.
 */
public final class AnnouncementPresenter extends BasePresenter<AnnouncementView> {
    public final AnnouncementRepository repository;
    /**
     * Null until assigned from outside; nothing here sets it.
     */
    public Announcement announcement;

    public AnnouncementPresenter(AnnouncementRepository repository) {
        this.repository = repository;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }
}
