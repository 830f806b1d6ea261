/*
 * Robolectric tests of signing in at one school with an account that belongs to another. Each test
 * marks the user as returning and selects the first school. It then signs in through the login
 * screen and lands on the affiliated-schools screen. One test picks a listed school and expects
 * the main screen with that school's host and user. The other expects a refused sign-in to show
 * the default error, finish the screen and store no user.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.account.Account;
import app.json.AppSettings;
import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;

/** Pick the school of the account after a sign-in at another school, and sign in there. */
@RunWith(RobolectricTestRunner.class)
public class AffiliatedSchoolsTest {
    /**
     * Drives the activities; launch starts one, settle returns the screen in front, and
     * nextStarted gives the intent a screen started.
     */
    private final AppRunner app = new AppRunner();

    private static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid");
    }

    /** A returning user of Northfield signs in with an account of another school. */
    private AffiliatedSchoolsActivity signInAtNorthfield(String username, String password) {
        // The value is stored through PreferenceStore.encode, the same way the app writes it;
        // commit makes it visible before the login screen is launched.
        prefs().preferences.edit().putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account("northfield-university.example"));
        // The launcher intent opens the login screen when the first school is already chosen.
        LoginActivity login = (LoginActivity) app.launch(AppRunner.launcherIntent(null));
        login.getBinding().usernameField.setText(username);
        login.getBinding().passwordField.setText(password);
        login.getBinding().btnElteLor.performClick();
        // The cast fails unless the sign-in leads to the affiliated-schools screen.
        return (AffiliatedSchoolsActivity) app.settle();
    }


    @Test
    public void pickingOneOfTheSchoolsSignsInThereAndOpensTheMainScreen() throws Exception {
        AffiliatedSchoolsActivity screen = signInAtNorthfield("mchen", "Lantern2024");
        // With several schools to choose from, the action button stays hidden.
        assertEquals(View.GONE, screen.getBinding().actionButton.getVisibility());
        View lakesideState = null;
        // Rows are matched by the text of their school_name view, because their order is not
        // checked.
        for (int i = 0; i < screen.getBinding().bodyLayout.getChildCount(); i++) {
            View row = screen.getBinding().bodyLayout.getChildAt(i);
            if (((TextView) row.findViewById(R.id.school_name)).getText().toString().equals("Lakeside State University")) lakesideState = row;
        }
        // Exactly two affiliated schools are listed for this account.
        assertEquals(2, screen.getBinding().bodyLayout.getChildCount());
        lakesideState.performClick();
        // Tapping the row signs in at that school and starts the main screen.
        assertEquals(MainActivity.class.getName(), app.nextStarted(screen).getComponent().getClassName());
        // The app's current host and signed-in user id now belong to the chosen school.
        assertEquals("lakeside-state.example", CSMApplication.currentHost);
        assertEquals("3003", CSMApplication.AppUtils.getUserPrefs(screen).id);
        assertFalse(AppSettings.prefix.isEmpty());
    }

    @Test
    public void signInRefusedAtTheOtherSchoolShowsTheErrorAndLeaves() throws Exception {
        AffiliatedSchoolsActivity screen = signInAtNorthfield("mlee", "NotHerPassword1");
        // The title names the school whose sign-in was refused.
        assertTrue(screen.getBinding().titleText.getText().toString().startsWith("Lakeside College is affiliated with"));
        screen.getBinding().actionButton.performClick();
        // No screen is started after the refusal; the default error message is shown as a toast,
        // the screen finishes, and no user is stored in the preferences.
        assertNull(app.nextStarted(screen));
        assertEquals(screen.getString(R.string.default_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("", prefs().getString("prefs_user", ""));
    }
}
