/*
 * Holds one shared repository and a factory that builds each AnnouncementPresenter around a
 * repository passed to it.
 */
package content;

import announcements.AnnouncementPresenter;

import app.mvp.PresenterFactory;

/**
 * Source of announcements for the announcement screen; one shared instance.
 */
public final class AnnouncementRepository {
    public static final AnnouncementRepository instance = new AnnouncementRepository();

    public static final class AnnouncementPresenterFactory implements PresenterFactory<AnnouncementPresenter> {
        public final AnnouncementRepository repository;

        public AnnouncementPresenterFactory(AnnouncementRepository repository) {
            this.repository = repository;
        }

        /**
         * Each call makes a new presenter, and every presenter from one factory shares that
         * factory's repository.
         */
        @Override
        public AnnouncementPresenter create() {
            return new AnnouncementPresenter(repository);
        }
    }
}
