/*
 * Presenter for the profile screen. Attaching a view starts the load chain: ConfigCallback stores
 * the site structure in config and then requests the current user, whose result goes to
 * UserDataCallback. Each callback reads the view from the presenter at delivery time. The nested
 * factory builds presenters that share the same repository.
 */
package app.more;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.navigation.MenuRegistry;
import app.navigation.SiteStructureLoader;

public final class ProfilePresenter extends BasePresenter<LoadCallback> {
    public final SiteStructureLoader repository;
    public MenuRegistry config;

    public ProfilePresenter(SiteStructureLoader repository) {
        this.repository = repository;
        // config starts as an empty MenuRegistry, so it is non-null before the first load returns.
        this.config = new MenuRegistry();
    }

    @Override
    public void attach(LoadCallback view) {
        this.view = (LoadCallback) view;
        // The repository only decides whether loading starts; loadSiteStructure is called
        // statically, not on the repository.
        if (repository != null) {
            SiteStructureLoader.loadSiteStructure(new ConfigCallback(this));
        }
    }

    public static final class ProfilePresenterFactory implements PresenterFactory<ProfilePresenter> {
        public final SiteStructureLoader repository;

        public ProfilePresenterFactory(SiteStructureLoader repository) {
            this.repository = repository;
        }

        @Override
        public ProfilePresenter create() {
            return new ProfilePresenter(repository);
        }
    }
}
