/*
 * Exercises the job detail screen's actions and the interview detail against the stub server. Each
 * test signs in, opens a job from the list, a deep link or an interview push, and taps actions. It
 * then checks either the server's state arrays or the intents sent to other apps on the phone.
 * Server state is read and changed only inside a synchronized block on the object
 * StubServer.start() returns. The reminder test also fires the scheduled alarm by hand and checks
 * the notification it posts.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import host.PhoneHttpMethods;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.StubServer;

/** A job's detail and its actions; an interview's detail and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /** The values of the field in the account's records of the server's state array. */
    private static List<String> values(String array, String account, String field) {
        // Collects one field from each of the account's records in order; the field's JSON text is
        // used with quotes stripped, so strings come back plain and an array such as ["101"]
        // becomes [101].
        List<String> values = new ArrayList<>();
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray(array)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("account").getAsString().equals(account)) values.add(o.get(field).toString().replace("\"", ""));
            }
        }
        return values;
    }

    /** The last intent the app started that no activity of the build takes (the phone's other apps). */
    private Intent lastOutside() {
        // Takes the last entry of the runner's unresolved list, so the test must just have sent at
        // least one outside intent; an empty list would throw.
        return app.unresolved.get(app.unresolved.size() - 1);
    }

    private JobDetailActivity openByPush(String job) {
        // Same push extras as a jobs interview_update notification, opening the given job's detail
        // over the main screen.
        return (JobDetailActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("module", "jobs").putExtra("object_class", "interview_update").putExtra("module_id", job));
    }

    @Test
    public void aJobFromDiscoverIsUnfavouritedItsEmployerFollowedItsPlaceMappedAndItsApplyLinkTracked() {
        app.signIn(HOST, "jdoe", "Spring2024");
        JobDetailActivity detail = (JobDetailActivity) app.tap("Data Analyst Intern");
        // The detail lists the employer, the location and the required documents joined with a
        // comma.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Lakeshore Analytics", "Minneapolis, MN", "Resume, Cover letter")));

        app.tap("Remove from favorites");
        // Removing the favourite deletes the account's favourite record for job 2001 and relabels
        // the button Favorite.
        assertTrue(!values("job_favorites", "1001", "job").contains("2001"));
        assertEquals("Favorite", detail.getBinding().jobShareLabel.getText().toString());
        app.tap("Follow");
        // Following adds the employer id to the account's profile array, which values returns in
        // its bracketed form, hence contains rather than equals.
        assertTrue(values("student_profiles", "1001", "followed_employers").get(0).contains("101"));
        app.tap("Minneapolis, MN");
        // Tapping the location sends a geo URI whose query is the encoded location text.
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode("Minneapolis, MN")), lastOutside().getData());

        // The user taps the employer's link in the how-to-apply text.
        Spanned howToApply = (Spanned) detail.getBinding().pollFooterValue.getText();
        // Clicks the first clickable span in the how-to-apply text, as a user tapping the link
        // would.
        howToApply.getSpans(0, howToApply.length(), ClickableSpan.class)[0].onClick(detail.getBinding().pollFooterValue);
        app.settle();
        assertEquals("https://careers.lakeshore-analytics.example/jobs/2001", lastOutside().getDataString());
        // The one tap both opens the link outside the app and records a single url_tracks entry
        // whose object id is the job.
        assertEquals(List.of("2001"), values("url_tracks", "1001", "object_id"));
    }

    @Test
    public void aJobLinkToAJobNotYetOpenSetsAReminderThatFires() throws Exception {
        app.signIn(HOST, "jdoe", "Spring2024");
        app.newProcess();
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/jobs/detail/2003")));
        assertTrue(app.current instanceof JobDetailActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Not accepting applications"));
        app.tap("Remind me when applications open");

        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).getNextScheduledAlarm();
        // The alarm's trigger time must equal the job's parsed start date in milliseconds, the
        // moment applications open.
        assertEquals(((JobDetailActivity) app.current).presenter.job.parseStartDate().getTime(), alarm.getTriggerAtMs());
        // Sending the alarm's PendingIntent by hand stands in for the system firing it; the posted
        // notification's text then names the job.
        alarm.operation.send();
        app.settle();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Reminder set for Registered Nurse Residency",
                Shadows.shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void aScheduledInterviewIsDeclinedAndTheDeclineUndone() {
        synchronized (StubServer.start()) {
            // Turns on allowReverseDeclineInterview in the default app settings before sign-in, so
            // Undo decline is offered after declining.
            StubServer.start().state().getAsJsonObject("app_settings").getAsJsonObject("default").addProperty("allowReverseDeclineInterview", true);
        }
        PhoneHttpMethods.install();
        app.signIn(HOST, "asmith", "Autumn77x");
        JobDetailActivity detail = openByPush("2002");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Interview scheduled", "Your interview")));
        app.tap("Decline interview");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // Only the account's first interview record is checked: declining sets its status to
        // declined, undoing sets it back to schedule and the button offers Get Scheduled again.
        assertEquals(List.of("declined"), values("interviews", "1002", "status").subList(0, 1));
        app.tap("Undo decline");
        assertEquals(List.of("schedule"), values("interviews", "1002", "status").subList(0, 1));
        assertEquals("Get Scheduled", detail.getBinding().actionButton.getText().toString());
    }

    @Test
    public void theScheduledInterviewOpensAndGoesToTheCalendar() {
        app.signIn(HOST, "asmith", "Autumn77x");
        // Tapping the event text opens the interview detail; the activity settle returns is cast
        // to that screen.
        openByPush("2002").getBinding().eventText.performClick();
        InterviewDetailActivity interview = (InterviewDetailActivity) app.settle();
        assertEquals("Interview with Meridian Robotics", interview.getSupportActionBar().getTitle().toString());
        assertTrue(app.texts().toString(), app.texts().contains("Bring two printed copies of your resume."));
        app.tap("Add to calendar");
        Intent calendar = lastOutside();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Interview with Meridian Robotics", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The calendar insert carries the interview's start in milliseconds; 0 is only the
        // fallback if the extra were missing.
        assertEquals(interview.presenter.interview.interviewStart.getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }
}
