/*
 * Exercises the version gate the app applies on launch from the server's app_version data, and the
 * app-switch prompt. serverWantsANewerVersion sets minimum or recommended to one past
 * AppSettings.counter in the stub server's state, and openApp marks the user as returning, stores
 * a school and launches so the login screen meets that version. A required version shows a dialog
 * that cannot be cancelled and whose only button opens the store listing; a recommended one can be
 * put off. A stored need_app_switch flag, copied into AppSettings.hasPendingFlag, brings up an
 * update prompt whose button starts the store in a new task.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.account.Account;
import app.json.AppSettings;
import com.google.gson.JsonObject;
import host.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import prefs.PreferenceStore;
import stubs.server.StubServer;

/** The app-update gate (the server's version headers) and the "switch app" prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateGateTest {
    /**
     * A fresh runner per test.
     */
    private final AppRunner app = new AppRunner();

    /** The server asks for at least (or recommends) the version after this one. */
    private static void serverWantsANewerVersion(String which) {
        // Server threads read this state, so the edit holds its lock.
        synchronized (StubServer.start()) {
            JsonObject version = StubServer.start().state().getAsJsonObject("auth").getAsJsonObject("app_version");
            // One past the running build: with a counter of 57 the server would ask for 58, so the
            // app is exactly one version behind.
            version.addProperty(which, AppSettings.counter + 1);
        }
    }

    /** A returning user of Northfield opens the app; the login screen asks for the school's app/identifier. */
    private void openApp() {
        // Written in encoded form and committed synchronously so the launch treats the user as
        // returning.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid").preferences.edit()
                .putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account("northfield-university.example"));
        app.launch(AppRunner.launcherIntent(null));
    }

    private static String storeListing() {
        // The store listing address is built from the package name, matching what the app opens.
        return "https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName();
    }

    @Test
    public void requiredVersionBlocksTheAppWithAnUpdatePrompt() {
        serverWantsANewerVersion("minimum");
        openApp();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.current.getString(R.string.update_available_title), shadowOf(prompt).getTitle().toString());
        // Cancelling is refused, so back or outside taps cannot dismiss a required update.
        assertFalse(shadowOf(prompt).isCancelable());
        // No negative button is shown: there is no way to postpone.
        assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store is started from the application context, so the intent is read from the
        // application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(storeListing(), store.getDataString());
    }

    @Test
    public void recommendedVersionCanBePutOff() {
        serverWantsANewerVersion("recommended");
        openApp();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).isCancelable());
        // The negative button puts the update off; idling runs the dismissal before the dialog's
        // state is checked.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void appThatMustBeSwitchedSaysSoOnTheLoginScreen() {
        // The flag lives in a different preference file, written in the encoded form the store
        // reads.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.sympcore").preferences.edit()
                .putString("need_app_switch", PreferenceStore.encode("true")).commit();
        // The app reads the flag when its process starts.
        AppSettings.hasPendingFlag = PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.sympcore")
                .getBoolean("need_app_switch", false);
        openApp();
        // This prompt is an AppCompat dialog, unlike the framework AlertDialog of the version
        // gate, so it is found through ShadowDialog.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.current.getString(R.string.update_available_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(storeListing(), store.getDataString());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; the check
        // shows the flag is set.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
