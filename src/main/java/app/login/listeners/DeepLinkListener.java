/*
 * Handles the result of a deep link lookup during login. It stores in the package-wide preferences
 * what the next screen should open: a job search source, a job detail id or a tab index. Then it
 * deletes every pending notification action key and tells the view that settings were cleared.
 * Values are written with commit, which is synchronous, so they are on disk before the view is
 * notified.
 */
package app.login.listeners;

import android.content.SharedPreferences;
import android.net.Uri;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.NotificationEnableActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.api.ApiClient;
import app.callback.ApiCallback;
import prefs.PreferenceStore;
import text.StringUtils;
import app.text.TextUtils2;
import app.util.Checks;

import org.json.JSONObject;

public final class DeepLinkListener implements ApiCallback {
    public final LoginActivity activity;
    public final LoginViewModel controller;

    public DeepLinkListener(LoginActivity loginActivity, LoginViewModel loginViewModel) {
        this.activity = loginActivity;
        this.controller = loginViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
        // On error nothing is stored and no notification keys are removed; the view still gets the
        // same onSettingsCleared signal as on success.
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            loginCallbacks.onSettingsCleared();
        }
    }

    // Stores the deep link target for the main screen, then clears pending notification actions.
    @Override
    public final void onSuccess(Object object) {
        Uri uri = (Uri) object;
        Checks.checkNotNullParameter(uri, "deepLink");
        // Targets are stored only when the link's host equals the current host and location is not
        // enabled; otherwise the code goes straight to the cleanup.
        boolean hostMatches = Checks.areEqual(uri.getHost(), CSMApplication.currentHost);
        PreferenceStore.Companion companion = PreferenceStore.Companion;
        LoginActivity loginActivity = this.activity;
        if (hostMatches) {
            if (!CSMApplication.locationEnabled) {
                if (Checks.areEqual(uri.getPath(), "/students/app/jobs/search")) {
                    String agentId = uri.getQueryParameter("agent_id");
                    // A non-blank agent_id is stored alone; a missing or blank one makes the whole
                    // raw query string be stored under a different key.
                    if (agentId != null && !TextUtils2.isBlank(agentId)) {
                        // These preferences are keyed by the package name, not by the host, unlike
                        // the biometric student id.
                        SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
                        editor.putString("search_from_agent_id", PreferenceStore.encode(agentId));
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
                        editor.putString("search_from_web", PreferenceStore.encode(uri.getQuery()));
                        editor.commit();
                    }
                } else {
                    String path = uri.getPath();
                    // A link without a path fails this check and throws, so the cleanup below is
                    // skipped.
                    Checks.checkNotNull(path);
                    if (StringUtils.startsWith(path, "/students/app/jobs/detail/", false)) {
                        SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
                        // Stores the last path segment; for example, /students/app/jobs/detail/42
                        // stores "42".
                        editor.putString("show_job_detail", PreferenceStore.encode((String) uri.getPathSegments().get(uri.getPathSegments().size() - 1)));
                        editor.commit();
                    } else {
                        String favoritesPath = uri.getPath();
                        Checks.checkNotNull(favoritesPath);
                        if (StringUtils.startsWith(favoritesPath, "/students/app/jobs/favorites", false)) {
                            SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
                            // Favorites map to tab index "1" and applied jobs to "2", both stored
                            // as strings; paths matching none of the prefixes store nothing.
                            editor.putString("show_tab", PreferenceStore.encode(Integer.toString(1)));
                            editor.commit();
                        } else {
                            String appliedPath = uri.getPath();
                            Checks.checkNotNull(appliedPath);
                            if (StringUtils.startsWith(appliedPath, "/students/app/jobs/applied", false)) {
                                SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
                                editor.putString("show_tab", PreferenceStore.encode(Integer.toString(2)));
                                editor.commit();
                            }
                        }
                    }
                }
            }
        }
        // Runs for every link, matching or not, and commits once per removed key.
        for (String string : NotificationEnableActivity.ACTION_TYPES) {
            SharedPreferences.Editor editor = companion.getPrefs(loginActivity, "com.torlator.csmandroid").prefs.edit();
            Checks.checkNotNullParameter(string, "s");
            editor.remove(string);
            editor.commit();
        }
        // Called only after all commits, so the view reads preferences that are already updated.
        LoginCallbacks loginCallbacks = this.controller.view;
        if (loginCallbacks != null) {
            loginCallbacks.onSettingsCleared();
        }
    }
}
