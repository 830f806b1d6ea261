package app.jobs.list;

import app.api.ApiClient;

/**
 * Contract the list presenter uses to report an error, an empty result or a loaded list.
 */
public interface ProfileView {

    public void showError(ApiClient.ErrorType error);

    public void showEmpty();

    public void showLoaded();
    /** Told when a load starts (true) or ends (false). */
    public void onLoadingChanged(boolean loading);
    /** Loads the list for the current filter mode. */
    public void loadJobs();
}
