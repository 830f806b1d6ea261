/*
 * Runs the icon-choice screen under Robolectric and checks, through the package manager, which
 * launcher alias is enabled as the user switches between the school icon and the default one. The
 * test first gives the application a school account, then launches the screen, then taps the rows
 * in turn. After each tap it checks the component states, the launcher query and the stored
 * preferences. The helpers read straight from the Robolectric application, so they see whatever
 * the screen changed.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import app.account.Account;
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity;
import host.AppRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;

/** The school's launcher icon. */
@RunWith(RobolectricTestRunner.class)
public class IconSelectTest {
    private final AppRunner app = new AppRunner();

    /**
     * Returns the package manager's enabled setting for the named component, which the test
     * compares against the ENABLED and DISABLED constants.
     */
    private static int state(String alias) {
        return RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(
                new ComponentName(RuntimeEnvironment.getApplication(), alias));
    }

    /** The icons that the phone's launcher shows for the app. */
    private static List<String> launcherEntries() {
        // Asks which activities of this package answer a launcher MAIN intent, so a disabled alias
        // drops out; a one-entry list means the launcher shows exactly one icon.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.torlator.csmandroid");
        List<String> out = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            out.add(info.activityInfo.name);
        }
        return out;
    }

    @Test
    public void choosingTheSchoolIconSwitchesTheLauncherAliasAndBack() {
        String school = "com.torlator.csmandroid.ui.entry.EntryActivityFGCU";
        String standard = "com.torlator.csmandroid.EntryAliasDefault";
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account("school-003.example"));
        IconSelectActivity screen = (IconSelectActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), IconSelectActivity.class));
        // Before any tap only the default alias resolves, even though a school account has been
        // applied.
        assertEquals(List.of(standard), launcherEntries());
        PreferenceStore prefs = PreferenceStore.getInstance(screen, "com.torlator.csmandroid");
        // Opening the screen alone stores the school's host and clears the first-time flag.
        assertEquals("school-003.example", prefs.getString("show_select_icon_host", ""));
        assertFalse(prefs.getBoolean("show_select_icon_first_time", true));
        assertEquals(View.VISIBLE, screen.getBinding().schoolRow.getVisibility());
        assertEquals(List.of("School App Icon", "Default", "Change App Icon", "OK"), app.texts());

        // Choosing the school row must both enable the school alias and disable the default, or
        // the launcher would list both; the chosen activity name is also kept in preferences.
        screen.getBinding().schoolRow.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(school));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(standard));
        assertEquals(List.of(school), launcherEntries());
        // The read defaults to false, so a missing key would fail the assertion rather than pass
        // it.
        assertTrue(prefs.getBoolean("has_school_icon", false));
        assertEquals(school, prefs.getString("school_launch_activity", ""));
        assertEquals(View.VISIBLE, screen.getBinding().confirmView.getVisibility());

        // The default row reverses both component states and clears has_school_icon; the read
        // defaults to true, so the flag must really be stored as false.
        screen.getBinding().defaultRow.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(standard));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(school));
        assertFalse(prefs.getBoolean("has_school_icon", true));
    }
}
