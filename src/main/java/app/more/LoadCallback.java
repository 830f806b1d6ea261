/*
 * Callbacks through which the profile presenter and its API callbacks report load progress,
 * results and errors to the view.
 */
package app.more;

import app.account.UserProfile;

public interface LoadCallback {
    void onComplete();

    void onSuccess();

    void onError();

    void onData(UserProfile data);
}
