/*
 * Callbacks that a presenter uses to push employer detail results, errors and loading state to the
 * screen.
 */
package app.employer.ui;

public interface EmployerDetailView {
    void onEmployerLoaded();
    void onEmployerCleared();
    void onRatingUpdated();
    void onTopTenRemoved();
    void onTopTenAdded();
    void showMessage(String message);
    void showError();
    void showLoading();
}
