package contract;

import app.account.Account;
import app.account.UserProfile;

/**
 * What AffiliatedSchoolsPresenter and its login callback drive on the affiliated schools screen.
 */
public interface AffiliatedSchoolsView {
    void navigateToMain();

    void showError();

    /**
     * The account of the school picked from the list, loaded from its host.
     */
    void onSchoolSelected(Account school);

    void saveUser(UserProfile userProfile);

    default void showAccount(Account account) {
        onSchoolSelected(account);
    }
}
