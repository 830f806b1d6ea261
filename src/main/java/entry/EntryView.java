package entry;

import android.net.Uri;

import app.account.Account;
import app.account.ViewSettings;

/**
 * What EntryPresenter and the entry listeners drive on the entry screen.
 */
public interface EntryView {
    void handleTaggedUrl(Uri taggedURL);

    void showResetPassword(ViewSettings passwordRestrictions);

    /**
     * A null account means no school was found for the requested host.
     */
    void onSessionReady(Account account);

    void goToForgotPassword();

    default void onSchoolLoaded(Account account) {
        onSessionReady(account);
    }
}
