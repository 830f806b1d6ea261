/*
 * Click handler for two MoreFragment rows selected by type. Type 0 opens the profile editor in the
 * fragment's web view together with its help page. Any other type logs the user out. It requests
 * the messaging token with a JobDetailsHandler, resets app initialization, removes the stored user
 * and per-user counters from shared preferences, marks the analytics user property as logged out
 * and clears the pending job state. It then opens a login screen chosen from the stored school
 * info in a fresh task and finishes the current activity.
 */
package app.more;

import app.account.SessionApi;
import app.analytics.AnalyticsHolder;
import app.account.Account;
import androidx.fragment.app.Fragment;
import app.init.AppInitializer;
import app.jobs.JobDetailsHandler;
import helpers.UrlBuilder;
import prefs.PreferenceStore;
import app.util.Checks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.WebLoginActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int type;
    public final MoreFragment fragment;

    public ProfileClickListener(MoreFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                MoreFragment fragment = this.fragment;
                String title = fragment.getString(2131886411);
                MoreFragment.openWebview(
                        fragment,
                        title,
                        UrlBuilder.concat(
                                "https://", CSMApplication.currentHost, "/sso/students/mobile-jwt/jwt-passthru.php?s=new_profile"
                        ),
                        UrlBuilder.concat("https://", CSMApplication.currentHost, "/utils/help.php?sy=students&se=psx&ta=profile")
                );
                break;

            default:
                if (SessionApi.instance == null) {
                    SessionApi.instance = new SessionApi();
                }
                Checks.checkNotNull(SessionApi.instance);
                Fragment hostFragment = this.fragment;
                Context appContext = hostFragment.requireContext();
                // The token request runs asynchronously and its completion goes to
                // JobDetailsHandler; logout continues without waiting for it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new JobDetailsHandler(appContext, 14));
                AppInitializer.reset(hostFragment.requireContext());
                SharedPreferences preferences = PreferenceStore.factory
                        .getInstance(hostFragment.requireContext(), "com.torlator.csmandroid").preferences;
                // Each removal is committed synchronously, so the keys are gone before the next
                // activity is started.
                preferences.edit().remove("no_resume_vcf_list").commit();
                preferences.edit().remove("prefs_user").commit();
                preferences.edit().remove("last_switch_app_msg").commit();
                preferences.edit().remove("fav_job_count").commit();
                preferences.edit().remove("job_application_count").commit();
                preferences.edit().remove("view_job_count").commit();
                preferences.edit().remove("dismiss_job_count").commit();
                AnalyticsHolder.getAnalytics().setUserProperty("LoginStatus", "Logout");
                // Both static fields are cleared so that no job state from this session carries
                // over to the next login.
                CSMApplication.pendingJobListener = null;
                CSMApplication.currentJob = null;

                // With no stored school info, the intent stays on ElteLorActivity.
                Account account = CSMApplication.AppUtils.getSchoolInfo(hostFragment.requireContext());

                Intent intent = new Intent(hostFragment.getActivity(), ElteLorActivity.class);

                if (account != null) {
                    boolean isFound = account.webLoginUrl.length() > 0;
                    // Example: useNativeLogin false with a non-empty webLoginUrl picks
                    // WebLoginActivity, while useNativeLogin true or an empty URL picks
                    // LoginActivity.
                    if (!account.useNativeLogin & isFound) {
                        intent = new Intent(hostFragment.getActivity(), WebLoginActivity.class);
                    } else {
                        intent = new Intent(hostFragment.getActivity(), LoginActivity.class);
                    }
                }

                // NEW_TASK combined with CLEAR_TASK discards the existing back stack, so Back from
                // the login screen cannot return to the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                hostFragment.startActivity(intent);
                Activity activity = hostFragment.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(2130772044, 2130772000);
                }
                activity = hostFragment.getActivity();
                if (activity != null) {
                    // The host activity is finished only after the new activity is started and its
                    // transition is set.
                    activity.finish();
                }
        }
    }
}
