/*
 * Exercises the rate-the-app flow from the main screen after a sign-in driven by AppRunner. The
 * helper rate() opens the star dialog, checks that Rate starts disabled, picks a star and
 * confirms. A three-star rating starts RatingFeedbackActivity for a result; the text it sends
 * lands in the stub server's state, and once the main screen is handed the result it opens the
 * entry screen. A five-star rating leads to a second confirmation, a view intent for the store
 * listing and a stored completion flag.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.RatingFeedbackActivity;
import com.torlator.csmandroid.ui.entry.EntryActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import prefs.PreferenceStore;
import stubs.server.StubServer;

/** Rate the app: the star dialog, the feedback screen and the store prompt. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * Each test gets a fresh runner, which drives activities and keeps the current screen and the
     * intents they start.
     */
    private final AppRunner app = new AppRunner();

    /**
     * Signs in with a fixture school and credentials; the cast throws if sign-in settles on a
     * screen other than MainActivity.
     */
    private MainActivity signIn() {
        return (MainActivity) app.signIn("northfield-university.example", "jdoe", "Spring2024");
    }

    /** Shows the rate dialog on the main screen, picks the star and presses Rate. */
    private void rate(MainActivity main, int starId) {
        CSMApplication.AppUtils.showRateDialog(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling the main looper runs the dialog's posted setup, so the button state read next is
        // the one the user would see.
        shadowOf(Looper.getMainLooper()).idle();
        // Rate stays disabled until a star is chosen; a dialog that enables it early fails here.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.findViewById(starId).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the Rate click posts, so callers find the started activity or the next
        // dialog already in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeStarsSendFeedbackToTheServerAndSignOut() throws Exception {
        MainActivity main = signIn();
        rate(main, R.id.rate_star_three);
        // Reads the request the main screen started for a result without running it; the star
        // extra defaults to 0, so a missing extra fails the next check.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(411, forResult.requestCode);
        assertEquals(3, forResult.intent.getIntExtra("number_of_stars", 0));
        // settle() runs pending work and returns the activity the app ends on, here the feedback
        // screen.
        RatingFeedbackActivity feedback = (RatingFeedbackActivity) app.settle();
        feedback.getBinding().feedbackText.setText("Search is slow");
        // The icon sends the typed text; settling again lets that request finish before the
        // screen's state is checked.
        feedback.getBinding().feedbackIcon.performClick();
        app.settle();
        assertTrue(feedback.isFinishing());
        assertEquals(4111, shadowOf(feedback).getResultCode());
        // Server threads write the same state object, so reads hold its lock.
        synchronized (StubServer.start()) {
            JsonObject sent = StubServer.start().state().getAsJsonArray("feedback").get(0).getAsJsonObject();
            assertEquals("1001", sent.get("account").getAsString());
            // Only the start of the body is fixed, so anything the app appends after the feedback
            // line passes; the message argument prints the actual body on failure.
            assertTrue(sent.get("body").getAsString(), sent.get("body").getAsString()
                    .startsWith("Number of Stars: 3 out of 5\n\nFeedback:\nSearch is slow\n"));
        }
        // Robolectric does not route results between activities, so the result code is handed back
        // to the main screen directly, which then signs out to the entry screen.
        shadowOf(main).receiveResult(forResult.intent, 4111, null);
        assertEquals(EntryActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void fiveStarsOpenTheStoreListing() {
        MainActivity main = signIn();
        rate(main, R.id.rate_star_five);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // No installed activity handles the store link in the test, so the runner lists it among
        // unresolved intents; the last entry is the newest.
        Intent store = app.unresolved.get(app.unresolved.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        // The flag is read with a false default, so an unwritten key fails the check.
        assertTrue(PreferenceStore.getInstance(main, "com.torlator.csmandroid").getBoolean("app_rate_completed", false));
    }
}
