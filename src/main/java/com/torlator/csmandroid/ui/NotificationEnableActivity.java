/*
 * Shows a screen asking the user to turn on notifications, and holds the check that decides
 * whether to show it. onCreate sets up the toolbar, lets string arguments override the title, the
 * body and the two button labels, and hands button clicks to NavClickListener and ClickDispatcher.
 * The nested ReminderCheck looks at the notification permission, whether notifications are
 * enabled, and a timestamp stored in PreferenceStore under the reminder type.
 */
package com.torlator.csmandroid.ui;

import app.mvp.ViewBindingActivity;
import collections.ListFactory;
import compat.ColorCompat;
import databinding.NotificationEnableBinding;
import app.ellezo.ui.ClickDispatcher;
import app.util.Checks;
import app.ellezo.employerlist.NavClickListener;
import androidx.core.app.NotificationManagerCompat;
import prefs.PreferenceStore;
import app.text.TextUtils2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Date;

/**
 * Screen that encourages the user to enable notifications.
 */
public final class NotificationEnableActivity
        extends ViewBindingActivity<NotificationEnableBinding> {

    public static final ArrayList<String> ACTION_TYPES = ListFactory.arrayListOf(
            "ACTION_RSVP_CAREER_FAIR",
            "ACTION_RSVP_VIRTUAL_FAIR",
            "ACTION_RSVP_INFO_SESS",
            "ACTION_RSVP_WORKSHOP",
            "ACTION_SAVE_JOB_SEARCH",
            "ACTION_UPLOAD_DOC",
            "ACTION_LOGIN"
    );

    /* ---------------------------------------------------------------------
     * Lifecycle
     * -------------------------------------------------------------------*/
    public NotificationEnableActivity() {
        // Gives the base class the shared inflater for NotificationEnableBinding; the toolbar,
        // texts and buttons used in onCreate are read through getBinding().
        super(ActivityBindingInflater.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this applies the enter and exit animation resources
        // passed to overridePendingTransition.
        overridePendingTransition(2130772044, 2130772000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so the base activity is set up before getBinding() and arguments are used
        // below.
        super.onCreate(savedInstanceState);

        /* ------- Toolbar set-up ------- */
        setSupportActionBar(getBinding().toolbar);

        // getSupportActionBar can return null, so each of the three reads is checked on its own;
        // after setSupportActionBar they all return the same bar.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar bar2 = getSupportActionBar();
        if (bar2 != null) {
            bar2.setHomeAsUpIndicator(2131230980);
        }
        ActionBar bar3 = getSupportActionBar();
        if (bar3 != null) {
            // The empty title keeps the toolbar free of text, so the title view in the layout
            // carries the heading.
            bar3.setTitle("");
        }

        /* ------- Optional texts passed in by the caller ------- */
        String title = arguments.getString("ENCOURAGEMENT_TITLE", "");
        // Read with a "" default, the text is replaced only when isBlank is false; a missing,
        // empty or blank argument leaves the layout's own text in place.
        if (title != null && TextUtils2.isBlank(title) == false) {
            getBinding().title.setText(
                    arguments.getString("ENCOURAGEMENT_TITLE"));
        }

        String body = arguments.getString("ENCOURAGEMENT_BODY", "");
        if (body != null && TextUtils2.isBlank(body) == false) {
            getBinding().body.setText(
                    arguments.getString("ENCOURAGEMENT_BODY"));
        }

        // The button label keys are lower snake case, unlike the ENCOURAGEMENT_ keys, so callers
        // must use these exact strings.
        String primary = arguments.getString("primary_btn_text", "");
        if (primary != null && TextUtils2.isBlank(primary) == false) {
            getBinding().primaryButton.setText(
                    arguments.getString("primary_btn_text"));
        }

        String secondary = arguments.getString("secondary_btn_text", "");
        if (secondary != null && TextUtils2.isBlank(secondary) == false) {
            getBinding().secondaryButton.setText(
                    arguments.getString("secondary_btn_text"));
        }

        // The integer codes 14 and 13 are passed to the shared listener classes along with this
        // activity; what each click does is decided there.
        getBinding().primaryButton
                .setOnClickListener(new NavClickListener(this, 14));
        getBinding().secondaryButton
                .setOnClickListener(new ClickDispatcher(this, 13));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Checks.checkNotNullParameter(item, "item");
        // The up arrow goes through onBackPressed so that it plays the same exit animation;
        // super's result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /* ---------------------------------------------------------------------
     * Decides whether the user should be prompted to enable notifications
     * -------------------------------------------------------------------*/
    public static final class ReminderCheck {

        /**
         * Returns true only when the POST_NOTIFICATIONS permission is not granted, notifications
         * are disabled, and there is either no stored time under reminderType or more than 21600
         * minutes have passed since it. This method reads the key but never writes it.
         */
        public static boolean shouldPromptNotifications(Context context,
                                                        String reminderType) {
            Checks.checkNotNullParameter(context, "context");

            boolean permissionGranted;
            if (Build.VERSION.SDK_INT < 33) {
                // No runtime permission below API 33; the notification settings decide
                permissionGranted = false;
            } else {
                // On API 33 and up, a granted POST_NOTIFICATIONS permission alone is enough to
                // return false.
                permissionGranted = ColorCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
            }
            // Both conditions must fail before the stored time is checked; if either the
            // permission is granted or notifications are enabled, the method returns false.
            if (!permissionGranted && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                PreferenceStore prefs =
                        PreferenceStore.Companion.getInstance(context, "com.torlator.csmandroid");

                // A missing key defaults to the current time, giving an elapsed value of zero.
                // Exactly zero is treated as never prompted.
                long now = new Date().getTime();
                long lastPrompt = prefs.getLong(reminderType, now);

                // 21600 minutes is 15 days. A prompt 10 days ago gives 14400 minutes, which is at
                // most 21600, so no prompt; 16 days gives 23040, so the user is prompted. A stored
                // time in the future gives a negative value and also returns false.
                long elapsedMillis =
                        now - lastPrompt;
                // Do not prompt again within 21600 minutes of the last prompt
                if (elapsedMillis != 0
                        && ((int) Math.floor(
                        elapsedMillis / 60000)) <= 21600) {
                    return false;
                }
            } else {
                return false;
            }
            // Reached when nothing is stored under reminderType, or when more than 21600 whole
            // minutes have passed.
            return true;
        }
    }
}
