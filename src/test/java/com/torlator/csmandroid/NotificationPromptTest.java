/*
 * Tests the two prompts that ask the user to turn notifications on. NotificationEnableActivity
 * either opens the app's notification settings or closes. Its ReminderCheck decides from a stored
 * epoch-millisecond value whether the prompt is due. ChatNotificationEnableActivity opens the
 * settings for a result and then moves on to the resume prompt for the same fair. Settings intents
 * are recognised by their action and package extra in assertOpensNotificationSettings.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.torlator.csmandroid.ui.ChatNotificationEnableActivity;
import com.torlator.csmandroid.ui.NotificationEnableActivity;
import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.VCFResumePromptActivity;
import host.AppRunner;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import prefs.PreferenceStore;

/** The prompts to turn notifications on, general and for virtual-fair chats. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {
    private final AppRunner app = new AppRunner();
    /**
     * The Robolectric application; the notification shadow and PreferenceStore below both work on
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Checks the platform action for per-app notification settings, with the app package in the
     * standard extra.
     */
    private static void assertOpensNotificationSettings(Intent settings) {
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.torlator.csmandroid", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void promptOpensTheAppsNotificationSettingsOrGoesBack() {
        // The title comes from the ENCOURAGEMENT_TITLE extra, while the body text comes from a
        // string resource.
        Intent prompt = new Intent(context, NotificationEnableActivity.class).putExtra("ENCOURAGEMENT_TITLE", "Get new job postings");
        NotificationEnableActivity screen = (NotificationEnableActivity) app.launch(prompt);
        assertTrue(app.texts().toString(), app.texts().contains("Get new job postings"));
        assertTrue(app.texts().contains(context.getString(R.string.notification_enable_body)));
        screen.getBinding().primaryButton.performClick();
        app.settle();
        // The settings intent ends up in app.unresolved, and the prompt finishes after the primary
        // button.
        assertOpensNotificationSettings(app.unresolved.get(0));
        assertTrue(screen.isFinishing());

        // A second launch without a title: the secondary button only closes the prompt, so
        // app.unresolved still holds the single earlier intent.
        NotificationEnableActivity again = (NotificationEnableActivity) app.launch(new Intent(context, NotificationEnableActivity.class));
        again.getBinding().secondaryButton.performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, app.unresolved.size());
    }

    @Test
    public void promptIsDueWhileNotificationsAreOffAndNotShownForFifteenDays() {
        // The prompt is only expected to be due while notifications are reported off.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PreferenceStore prefs = PreferenceStore.getInstance(context, "com.torlator.csmandroid");
        // Never prompted: due on every call, also when the clock ticks during the check.
        for (int i = 0; i < 2000; i++) assertTrue(NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(context, "ACTION_LOGIN"));
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The L suffix makes the last
        // multiplication a long one.
        long day = 24 * 3600 * 1000L;
        // The last-prompt time is stored under the ACTION_LOGIN key as an encoded string of epoch
        // milliseconds. Fourteen days ago is not due, and sixteen days ago (line below) is due, so
        // the cutoff lies between them.
        prefs.preferences.edit().putString("ACTION_LOGIN", PreferenceStore.encode(Long.toString(new Date().getTime() - 14 * day))).commit();
        assertFalse(NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(context, "ACTION_LOGIN"));
        prefs.preferences.edit().putString("ACTION_LOGIN", PreferenceStore.encode(Long.toString(new Date().getTime() - 16 * day))).commit();
        assertTrue(NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(context, "ACTION_LOGIN"));
    }

    @Test
    public void chatPromptGoesOnToTheResumePromptOncePerFair() throws Exception {
        Intent prompt = new Intent(context, ChatNotificationEnableActivity.class)
                .putExtra("event_id", "301").putExtra("rsvp_id", "77").putExtra("no_resume_attached", true);
        ChatNotificationEnableActivity chat = (ChatNotificationEnableActivity) app.launch(prompt);
        // The action button must start the settings screen for a result with request code 111.
        chat.getBinding().actionButton.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(111, settings.requestCode);
        assertOpensNotificationSettings(settings.intent);
        // Even a cancelled result leads on to the resume prompt, which receives the event_id and
        // rsvp_id extras of the chat prompt.
        shadowOf(chat).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent resume = app.nextStarted(null);
        assertEquals(VCFResumePromptActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("301", resume.getStringExtra("event_id"));
        assertEquals("77", resume.getStringExtra("rsvp_id"));

        // The same fair a second time: tapping labelText only finishes the prompt and starts
        // nothing else.
        ChatNotificationEnableActivity again = (ChatNotificationEnableActivity) app.launch(prompt);
        again.getBinding().labelText.performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
