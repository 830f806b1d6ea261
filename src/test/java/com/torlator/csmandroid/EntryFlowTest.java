/*
 * Drives the app's launcher entry through AppRunner under Robolectric and checks where each kind
 * of user lands. A fresh install reaches LocPermissionActivity, and answering its location request
 * moves on to ElteLorActivity and clears the new-user flag. A known user with a school but no
 * sign-in is sent to LoginActivity. The PreferenceStore returned by prefs() is the state the tests
 * share with the app: one test writes the new-user flag into it before launching, and the
 * deep-link test reads back the ids that each launch stored there for the main screen.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.account.Account;
import com.torlator.csmandroid.ui.LocPermissionActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;
import host.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;

/** Launch and route, and the location-permission intro. */
@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own runner and its
     * own record of launched activities and started intents.
     */
    private final AppRunner app = new AppRunner();

    private static PreferenceStore prefs() {
        // Opens the store named after the app's package, so the assertions read the values the app
        // under test wrote there.
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid");
    }

    @Test
    public void newUserSeesTheIntroThenTheLocationScreen() {
        // With nothing stored yet, the launcher routes the first launch to the location intro. A
        // null Uri means the launch carries no deep link.
        Activity shown = app.launch(AppRunner.launcherIntent(null));
        assertEquals(LocPermissionActivity.class, shown.getClass());
    }

    @Test
    public void locationAnswerOpensSchoolSelectAndEndsTheIntro() {
        LocPermissionActivity intro = (LocPermissionActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), LocPermissionActivity.class));
        // The action button makes the runtime permission request, which Robolectric records
        // instead of showing a system dialog.
        intro.getBinding().actionButton.performClick();
        assertTrue(shadowOf(intro).getLastRequestedPermission().requestedPermissions[0].contains("LOCATION"));
        // The grant is set on the shadow application first, so any permission check made while the
        // result is handled sees the permission as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand with request code 1 and grant result 0, which is
        // PackageManager.PERMISSION_GRANTED.
        intro.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ElteLorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("use_location_now", false));
        // The read defaults to true, so this passes only if the intro stored false, not if the key
        // is merely absent.
        assertFalse(prefs().getBoolean("prefs_is_new_user", true));
    }

    @Test
    public void knownUserWithASchoolAndNoTokenGoesToLogin() {
        // The flag is written through the raw editor, so the value goes through
        // PreferenceStore.encode first. commit() writes it synchronously, before the launch reads
        // it.
        prefs().preferences.edit().putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        Account school = new Account("northfield-university.example");
        school.schoolName = "Northfield University";
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(school);
        app.launch(AppRunner.launcherIntent(null));
        // The second recorded intent is the one the entry screen sends onward, and it must target
        // the login screen.
        assertEquals(LoginActivity.class.getName(), app.started.get(1).getComponent().getClassName());
        // After launch, the static currentHost must hold the host string the Account was built
        // with.
        assertEquals("northfield-university.example", CSMApplication.currentHost);
    }

    @Test
    public void deepLinksAreStoredForTheMainScreen() {
        // Each link has a different shape: a job detail id, a fair id followed by an employer id,
        // and a search with an agent_id query parameter. Each piece is kept under its own
        // preference key.
        app.launch(AppRunner.launcherIntent(Uri.parse("https://northfield-university.example/students/app/jobs/detail/42")));
        // The empty-string default makes a key that was never written fail the assertion.
        assertEquals("42", prefs().getString("show_job_detail", ""));
        app.launch(AppRunner.launcherIntent(Uri.parse("https://northfield-university.example/students/app/career-fairs/7/employers/9")));
        assertEquals("7", prefs().getString("cf_employers_deep_link", ""));
        assertEquals("9", prefs().getString("cf_employer_detail_deep_link", ""));
        app.launch(AppRunner.launcherIntent(Uri.parse("https://northfield-university.example/students/app/jobs/search?agent_id=5")));
        assertEquals("5", prefs().getString("search_from_agent_id", ""));
    }
}
