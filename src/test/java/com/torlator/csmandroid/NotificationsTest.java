/*
 * Tests the notification list, reached from the More tab, and the screens its rows open, plus a
 * push message handled by CSMFirebaseMessagingService. openList and tap drive the UI. readOnServer
 * and lastStarted check results in StubServer's notifications array and in the intents AppRunner
 * records. Detail screens named in keepClosed are checked through their intents. After every click
 * or refresh the tests call app.settle() before asserting.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.more.MoreFragment;
import app.notification.NotificationItem;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.announcement.AnnouncementActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.notification_list.NotificationActivity;
import com.torlator.csmandroid.ui.reachout_list.ReachOutActivity;
import host.AppRunner;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.server.StubServer;

/** The notification list, who reached out, an announcement, a push message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The host every test signs in to.
     */
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /** Signs in, opens the More tab and its Notifications row. */
    private NotificationActivity openList(MainActivity main) {
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        ((MoreFragment) main.currentFragment).binding.navItemText.performClick();
        return (NotificationActivity) app.settle();
    }

    /** Taps the row of the notification with this id. */
    private void tap(NotificationActivity list, String id) {
        // Finds the adapter position by notification id, scrolls there so the view holder is laid
        // out, and clicks its row. An unknown id fails with an AssertionError instead of returning
        // quietly.
        List<NotificationItem> items = list.getNotificationAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).notificationId.equals(id)) {
                RecyclerView rows = list.getBinding().notificationList;
                rows.scrollToPosition(i);
                app.settle();
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * Returns the read flag of the first entry with this id. An id the server does not hold fails
     * the test.
     */
    private static boolean readOnServer(String id) {
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsString().equals(id)) return n.get("read").getAsBoolean();
            }
        }
        throw new AssertionError("no notification " + id);
    }

    private Intent lastStarted() {
        return app.started.get(app.started.size() - 1);
    }

    @Test
    public void tappedNotificationIsReadOnTheServerOpensItsJobAndTheBadgeFalls() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        // After sign-in CSMApplication.firstRunCount must be 3. Once notification 9001 is read and
        // the main screen resumes, it must be 2.
        assertEquals(3, CSMApplication.firstRunCount);
        app.keepClosed.add(JobDetailActivity.class.getName());
        NotificationActivity list = openList(main);
        assertTrue(app.texts().toString(), app.texts().contains("Meridian Robotics invited you to schedule an interview for Software Engineer I"));
        assertFalse(readOnServer("9001"));
        tap(list, "9001");
        // Tapping must mark the notification read on the server and open job 2002.
        assertTrue(readOnServer("9001"));
        assertEquals(JobDetailActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals("2002", lastStarted().getStringExtra("job_id"));
        // A refresh reloads from the server. The presenter's copy of 9001 must now be read, and
        // get() throws if 9001 is missing.
        list.onRefresh();
        app.settle();
        assertTrue(list.presenter.items.stream().filter(n -> n.notificationId.equals("9001")).findFirst().get().read);
        // Going back and resuming the main screen is what lets firstRunCount be checked again.
        list.onBackPressed();
        app.resume(main);
        assertEquals(2, CSMApplication.firstRunCount);
    }

    @Test
    public void markAllReadClearsTheUnreadOnTheServer() {
        NotificationActivity list = openList((MainActivity) app.signIn(HOST, "jdoe", "Spring2024"));
        assertEquals(View.VISIBLE, list.getBinding().clearUnreadButton.getVisibility());
        // Mark-all must set 9002 and 9004 read on the server and hide the button. A refresh right
        // after must keep it hidden.
        list.getBinding().clearUnreadButton.performClick();
        app.settle();
        assertTrue(readOnServer("9002") && readOnServer("9004"));
        assertEquals(View.GONE, list.getBinding().clearUnreadButton.getVisibility());
        list.onRefresh();
        app.settle();
        assertEquals(View.GONE, list.getBinding().clearUnreadButton.getVisibility());
        // An unread notification listed again brings the button back.
        synchronized (StubServer.start()) {
            // Marks the first server entry unread again, so the next refresh must show the button
            // again.
            StubServer.start().state().getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("read", false);
        }
        list.onRefresh();
        app.settle();
        assertEquals(View.VISIBLE, list.getBinding().clearUnreadButton.getVisibility());
        // Once the server lists none, a refresh shows the empty view and no rows.
        synchronized (StubServer.start()) {
            // Entries are removed from the front until the array is empty.
            JsonArray notifications = StubServer.start().state().getAsJsonArray("notifications");
            while (notifications.size() > 0) notifications.remove(0);
        }
        list.onRefresh();
        app.settle();
        assertEquals(View.VISIBLE, list.getBinding().emptyView.getVisibility());
        assertEquals(0, list.getBinding().notificationList.getAdapter().getItemCount());
    }

    @Test
    public void reachOutNotificationShowsTheEmployersRepresentatives() {
        NotificationActivity list = openList((MainActivity) app.signIn(HOST, "jdoe", "Spring2024"));
        // Notification 9006 must open ReachOutActivity, listing the employer, a representative and
        // the reach-out heading.
        tap(list, "9006");
        assertTrue(app.current instanceof ReachOutActivity);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Meridian Robotics"));
        assertTrue(texts.toString(), texts.contains("Okafor, Dana"));
        assertTrue(texts.toString(), texts.contains("Jane, Meridian Robotics reached out to you"));
    }

    @Test
    public void announcementOpensWithTheServersTextAndIsRead() {
        NotificationActivity list = openList((MainActivity) app.signIn(HOST, "jdoe", "Spring2024"));
        // Notification 9004 must open an announcement whose header and footer come from the
        // server. Its body is loaded into the web view through loadDataWithBaseURL, and opening it
        // marks it read.
        tap(list, "9004");
        assertTrue(app.current instanceof AnnouncementActivity);
        AnnouncementActivity announcement = (AnnouncementActivity) app.current;
        assertEquals("Extended hours during finals week", announcement.getBinding().footerText.getText().toString());
        assertEquals("Posted by Northfield Career Center", announcement.getBinding().headerText.getText().toString());
        assertTrue(Shadows.shadowOf(announcement.getBinding().webView).getLastLoadDataWithBaseURL().data.contains("Drop-in advising"));
        assertTrue(readOnServer("9004"));
    }

    @Test
    public void pushMessageTappedOpensItsTargetAndTheTokenRegisters() {
        app.signIn(HOST, "jdoe", "Spring2024");
        // Robolectric builds and creates the messaging service. onNewToken must register the token
        // as a device_id in the devices array.
        CSMFirebaseMessagingService service = Robolectric.buildService(CSMFirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-1");
        app.settle();
        // The data payload names notification 9001 and job 2002. The notification posted for it
        // carries a content intent whose saved intent is launched as a tap would.
        service.onMessageReceived(new RemoteMessage("sender", Map.of("id", "9001", "module", "jobs", "module_id", "2002",
                "object_class", "interview"), new RemoteMessage.Notification("Interview", "Meridian Robotics invited you to an interview")));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        app.keepClosed.add(JobDetailActivity.class.getName());
        app.launch(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(JobDetailActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals("2002", lastStarted().getStringExtra("job_id"));
        assertTrue(readOnServer("9001"));
        // Stays true once any device entry has the new token.
        boolean registered = false;
        synchronized (StubServer.start()) {
            for (JsonElement d : StubServer.start().state().getAsJsonArray("devices")) {
                registered |= d.getAsJsonObject().get("device_id").getAsString().equals("push-token-1");
            }
        }
        assertTrue(registered);
    }
}
