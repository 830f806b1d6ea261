/*
 * Exercises the virtual fair screens against the stub server and its socket hub. openFair signs
 * in, opens the fair from the Events tab and returns the screen the app settles on; tab, row, pick
 * and until drive the fair's tabs, its employer list, the document picker and waits for changes
 * that arrive over the socket. rep posts an employer representative's action to the server, which
 * updates queue state that reaches the app over the chat socket. Real service binding is switched
 * on before each test so VCFSocketService actually runs, and after each test its socket is shut
 * down and the property cleared. record returns copies of server records so tests can check what
 * the app sent.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.event.EventInfo;
import app.events.filter.EventsListFragment;
import app.binding.VfProfileBinding;
import app.ui.QueueAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.ChatNotificationEnableActivity;
import com.torlator.csmandroid.ui.chat_notes.ChatNotesActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.virtual_fair_detail.VcfServiceConnection;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity;
import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.VCFResumePromptActivity;
import host.AppRunner;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import stubs.server.SocketHub;
import stubs.server.StubServer;

/** The virtual fair hub, its video chats, chat notes and the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class VirtualFairTest {
    /**
     * Queue channel names and the representative endpoint are built from this host.
     */
    private static final String HOST = "northfield-university.example";
    /**
     * A fresh runner per test.
     */
    private final AppRunner app = new AppRunner();

    /** The phone's system creates and binds the app's own service when a screen binds it. */
    @Before
    public void bindRealServices() {
        // With this Robolectric property, binding a service creates and binds the app's real
        // service rather than leaving the connection unanswered.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** The process ends with the test: so does the chat service (its socket stops reconnecting). */
    @After
    public void endService() {
        // Each connection the application bound; only fair connections whose presenter holds a
        // socket service get it destroyed.
        for (ServiceConnection bound : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (bound instanceof VcfServiceConnection && ((VcfServiceConnection) bound).presenter.socketService != null) {
                ((VcfServiceConnection) bound).presenter.socketService.onDestroy();
            }
        }
        // Clearing the property keeps real binding from carrying into later tests run in the same
        // JVM.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** jdoe signs in and opens the virtual fair from the Events tab. */
    private VirtualFairActivity openFair() {
        // The cast throws if the fair opens on a prompt screen instead.
        return (VirtualFairActivity) openFair((MainActivity) app.signIn(HOST, "jdoe", "Spring2024"));
    }

    /** Opens the virtual fair from the Events tab; returns the screen that the app settles on. */
    private Activity openFair(MainActivity main) {
        // Selecting the Events item and settling lets the events fragment load its list.
        main.getBinding().bottomNav.setSelectedItemId(R.id.events);
        app.settle();
        // The main screen's current fragment is taken to be the events list once the tab is
        // selected.
        EventsListFragment events = (EventsListFragment) main.currentFragment;
        List<EventInfo> items = events.getEventsAdapter().getItems();
        // Walks to the fair's row; an absent fair ends in IndexOutOfBoundsException.
        int position = 0;
        while (!items.get(position).label.equals("Tech & Engineering Virtual Fair")) position++;
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // there and settles first.
        events.binding.recycler.scrollToPosition(position);
        app.settle();
        events.binding.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The returned screen is the fair or whatever prompt it opens first.
        return app.settle();
    }

    private void tab(VirtualFairActivity fair, int id) {
        // Selecting a tab and settling lets the tab's fragment load before callers read it.
        fair.getBinding().bottomNavigation.setSelectedItemId(id);
        app.settle();
    }

    /** The employers tab's row of this employer. */
    private static QueueAdapter.ItemHolder row(VirtualFairActivity fair, String employer) {
        // The adapter is searched by employer name to get the position to scroll to.
        RecyclerView list = fair.employersFragment.binding.recyclerView;
        for (int i = 0; i < fair.employersFragment.getAdapter().getItems().size(); i++) {
            if (fair.employersFragment.getAdapter().getItems().get(i).name.equals(employer)) {
                list.scrollToPosition(i);
                // Idling the looper lets the list lay out the scrolled-to row before its holder is
                // read.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return (QueueAdapter.ItemHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        // Fails the test outright when the employer is not listed.
        throw new AssertionError("no " + employer);
    }

    /** Taps the document with this label in the picker. */
    private void pick(DocumentsActivity picker, String label) {
        // Header rows are skipped; isHeader is tested first, so a header's document is never read.
        int row = 0;
        while (picker.adapter.items.get(row).isHeader || !picker.adapter.items.get(row).document.label.equals(label)) row++;
        // Scrolled into view and settled so the row's holder exists before the tap.
        picker.getBinding().documentsList.scrollToPosition(row);
        app.settle();
        picker.getBinding().documentsList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The employer's representative, at another machine, acts on the stand-in's queue. */
    private static void rep(String registration, String action) throws Exception {
        // A direct HTTP call on its own connection, outside the app's client, acting as a second
        // device.
        HttpURLConnection call = (HttpURLConnection) new URL("https://" + HOST + "/stand-in/vcf-rep?registration="
                + registration + "&action=" + action).openConnection();
        call.setRequestMethod("POST");
        // Any status other than 200 fails here, so later waits start only after the action was
        // accepted.
        assertEquals(200, call.getResponseCode());
        call.disconnect();
    }

    /** Runs the app until the condition holds (socket events come on their own threads). */
    private void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing 100 ms of looper time and sleeping 50 ms of real time
        // (about 10 s of sleep in all), so socket threads can deliver while posted main-thread
        // work runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /** The state's record of this array with this id. */
    private static JsonObject record(String array, String id) {
        // Reads hold the state's lock, as server threads write it.
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray(array)) {
                // deepCopy gives the caller a snapshot that later server writes do not change.
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
            }
        }
        // null when no record has the id; a caller's get then throws.
        return null;
    }

    @Test
    public void joinedQueueMovesOverTheSocketThenTheRepsChatOpensAndItsNoteIsKept() throws Exception {
        // Granting camera and microphone keeps the chat screen from stopping for a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VirtualFairActivity fair = openFair();
        tab(fair, R.id.menu_team);
        // The row's action icon joins that employer's queue.
        row(fair, "Lakeshore Analytics").actionIcon.performClick();
        app.settle();
        // The server holds the request as waiting once the join returns.
        assertEquals("waiting", record("chat_requests", "9001").get("status").getAsString());
        // asmith waits ahead of jdoe: one chat's time.
        assertEquals("Estimated wait: 5 - 10 min", row(fair, "Lakeshore Analytics").statusText.getText().toString());

        // The representative starts and ends the chat ahead of this user, so the estimate drops by
        // one chat's span, from 5 - 10 to 0 - 5 minutes.
        rep("4011", "start");
        rep("4011", "end");
        until(() -> row(fair, "Lakeshore Analytics").statusText.getText().toString().equals("Estimated wait: 0 - 5 min"));
        // The next start selects this user, which the row shows once the socket event arrives.
        rep("4011", "start");
        until(() -> row(fair, "Lakeshore Analytics").statusText.getText().toString().equals("Selected for a chat: join now"));

        // The same icon now opens the chat rather than joining.
        row(fair, "Lakeshore Analytics").actionIcon.performClick();
        JoinChatActivity chat = (JoinChatActivity) app.settle();
        // Waits for the chat screen's presenter to bind the socket service.
        until(() -> chat.presenter.isBound);
        // Opening the chat acknowledged the request on the server.
        assertEquals("acknowledged", record("chat_requests", "9001").get("status").getAsString());
        // Passing the screen's texts as the message shows what was visible when the check fails.
        assertTrue(app.texts().toString(), app.texts().contains("Dana Whitfield"));
        assertTrue(app.texts().contains("University Recruiter - Lakeshore Analytics"));
        // The video room's page loads, gets the join script for the chat's room, and reports the join.
        ShadowWebView page = Shadows.shadowOf(chat.getBinding().webView);
        // The page first loads the bundled video asset.
        assertEquals("file:///android_asset/daily_js_lib.html", page.getLastLoadedUrl());
        // The shadow web view runs no pages, so page-finished is fired by hand; the client then
        // loads a script URL with the room's join call, read back as the last loaded URL.
        page.getWebViewClient().onPageFinished(chat.getBinding().webView, page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().contains("callFrame.join({ url: 'https://video-rooms.example/vf-room-9502'})"));
        // The object the page's script calls; its callback is invoked by reflection as the page
        // would.
        Object bridge = page.getJavascriptInterface("NativeApp");
        bridge.getClass().getMethod("onChatJoined").invoke(bridge);
        app.settle();
        // After the join is reported the video view is shown.
        assertEquals(View.VISIBLE, chat.getBinding().webView.getVisibility());

        // Leaving asks for confirmation first, and the positive button confirms it.
        chat.getBinding().leaveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming leaves the chat and opens the notes screen.
        ChatNotesActivity notes = (ChatNotesActivity) app.settle();
        assertTrue(chat.isFinishing());
        // Leaving concluded the request on the server.
        assertEquals("concluded", record("chat_requests", "9001").get("status").getAsString());
        notes.getBinding().notesInput.setText("Ask about the spring data internship.");
        // The note is saved through the screen's options menu item.
        Shadows.shadowOf(notes).clickMenuItem(R.id.menu_chat_notes_save);
        app.settle();
        // The note is stored on the chat's server record.
        assertEquals("Ask about the spring data internship.", record("chats", "9502").get("student_note").getAsString());
        assertTrue(notes.isFinishing());
    }

    @Test
    public void hubListsQueuesJoinsOneShowsTheChatAndSavesTheAvailability() throws Exception {
        VirtualFairActivity fair = openFair();
        assertTrue(app.texts().toString(), app.texts().contains("Tech & Engineering Virtual Fair"));
        tab(fair, R.id.menu_team);
        // Each row's count text reflects how many representatives are free.
        assertEquals("1 representative available", row(fair, "Lakeshore Analytics").countText.getText().toString());
        assertEquals("All representatives are busy", row(fair, "Meridian Robotics").countText.getText().toString());
        // Joining this employer's queue, where nobody waits ahead.
        row(fair, "Northfield City Schools").actionIcon.performClick();
        app.settle();
        // Joining a queue RSVPs to the fair first.
        assertEquals("4013", record("chat_requests", "9001").get("registration").getAsString());
        // The chat tab's badge counts the queues joined.
        assertEquals("1", fair.getBinding().bottomNavigation.getBadge(R.id.menu_chat).getText());

        tab(fair, R.id.menu_chat);
        assertTrue(app.texts().toString(), app.texts().contains("Your queues (1/3)"));
        assertTrue(app.texts().contains("Northfield City Schools"));
        // "Find employers" goes back to the queues.
        fair.chatsFragment.binding.fab.performClick();
        app.settle();
        // The button switches the bottom navigation back to the employers tab.
        assertEquals(R.id.menu_team, fair.getBinding().bottomNavigation.getSelectedItemId());
        assertTrue(fair.employersFragment.isVisible());

        tab(fair, R.id.menu_profile);
        // The profile tab's binding is cast to the fair profile layout to reach its switches.
        VfProfileBinding profile = (VfProfileBinding) fair.resumeFragment.binding;
        // The user starts offline; going online enables the busy switch.
        assertFalse(profile.onlineSwitch.isChecked());
        profile.onlineSwitch.setChecked(true);
        assertTrue(profile.busySwitch.isEnabled());
        // The resume row opens the documents picker; the picked resume is shared on save.
        profile.getRoot().findViewById(R.id.resume).performClick();
        DocumentsActivity picker = (DocumentsActivity) app.settle();
        pick(picker, "Resume - Spring");
        // The runner hands the picker's result back to the fair by hand.
        app.returnResult(picker, fair);
        // Saving the profile shares the picked resume and sends the availability.
        Shadows.shadowOf(fair).clickMenuItem(R.id.menu_save_profile_changes);
        app.settle();
        assertTrue(ShadowToast.showedToast(fair.getString(R.string.vf_resume_shared)));
        // The presenter keeps the shared resume's id.
        assertEquals("7404", fair.presenter.profile.resumeId);
        // The RSVP id of the current chat identifies the fair RSVP record the save updates.
        String rsvp = fair.presenter.currentChat.rsvpId;
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("fair_rsvps")) {
                if (e.getAsJsonObject().get("rsvp_id").getAsString().equals(rsvp)) {
                    // The matching RSVP record on the server carries the new online status.
                    assertEquals("online", e.getAsJsonObject().get("availability_status").getAsString());
                }
            }
        }
    }

    /** jdoe joins the schools' queue (nobody ahead), its rep starts the chat and jdoe opens it. */
    private JoinChatActivity inChatWithTheSchools(VirtualFairActivity fair) throws Exception {
        tab(fair, R.id.menu_team);
        row(fair, "Northfield City Schools").actionIcon.performClick();
        app.settle();
        // With nobody ahead, the representative's start selects this user directly.
        rep("4013", "start");
        until(() -> row(fair, "Northfield City Schools").statusText.getText().toString().equals("Selected for a chat: join now"));
        // The fair's reloads that the rep's start set off end before the chat opens.
        app.settle();
        row(fair, "Northfield City Schools").actionIcon.performClick();
        JoinChatActivity chat = (JoinChatActivity) app.settle();
        // The student's own start has come back before the rep acts again.
        until(() -> chat.presenter.isBound);
        return chat;
    }

    @Test
    public void repEndsTheChatThenLeavingOpensItsNotesWhichKeepTheStudentsNote() throws Exception {
        JoinChatActivity chat = inChatWithTheSchools(openFair());
        // The representative ends the chat from the other side.
        rep("4013", "end");
        // The leave button's text switching shows the socket's end event has reached the screen.
        until(() -> chat.getBinding().leaveButton.getText().toString().equals(chat.getString(R.string.leaveChat)));
        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        // The end also posts a notification; android.title is the standard title extra.
        assertEquals("Chat Ended", Shadows.shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        // The chat has ended: leaving asks nothing more and opens the notes.
        chat.getBinding().leaveButton.performClick();
        ChatNotesActivity notes = (ChatNotesActivity) app.settle();
        // The notes screen receives the ended chat's id as an extra.
        assertEquals("9501", notes.getIntent().getStringExtra("chat_id"));
        // The representative's name and title on the notes screen come from the chat record.
        assertTrue(app.texts().toString(), app.texts().contains("Helen Moss"));
        assertTrue(app.texts().contains("HR Director, Northfield City Schools"));
        notes.getBinding().notesInput.setText("Apply for the math teaching fellowship.");
        Shadows.shadowOf(notes).clickMenuItem(R.id.menu_chat_notes_save);
        app.settle();
        // The note lands on that chat's server record.
        assertEquals("Apply for the math teaching fellowship.", record("chats", "9501").get("student_note").getAsString());
    }

    @Test
    public void repLeavesTheVideoRoomSoTheScreenLeavesItToo() throws Exception {
        // Permissions are granted so the chat reaches the video room.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JoinChatActivity chat = inChatWithTheSchools(openFair());
        ShadowWebView page = Shadows.shadowOf(chat.getBinding().webView);
        // Page-finished and the join callback are fired by hand, as the shadow view runs no
        // script.
        page.getWebViewClient().onPageFinished(chat.getBinding().webView, page.getLastLoadedUrl());
        Object bridge = page.getJavascriptInterface("NativeApp");
        bridge.getClass().getMethod("onChatJoined").invoke(bridge);
        // onEmployerLeft must carry @JavascriptInterface, since a WebView page can reach only
        // annotated methods.
        Method left = bridge.getClass().getMethod("onEmployerLeft");
        assertTrue(left.isAnnotationPresent(JavascriptInterface.class));
        left.invoke(bridge);
        app.settle();
        // When the representative leaves, the video view is hidden and the button offers leaving.
        assertEquals(View.GONE, chat.getBinding().webView.getVisibility());
        assertEquals(chat.getString(R.string.leaveChat), chat.getBinding().leaveButton.getText().toString());
    }

    @Test
    public void theEmployersListLoadsItsNextPageAtItsEnd() {
        // Twenty-two copies of one registration, with ids 4100 to 4121, are added under the lock
        // so the employer list runs past its first page.
        synchronized (StubServer.start()) {
            JsonObject registration = record("event_registrations", "4011");
            for (int i = 0; i < 22; i++) {
                JsonObject copy = registration.deepCopy();
                copy.addProperty("id", String.valueOf(4100 + i));
                StubServer.start().state().getAsJsonArray("event_registrations").add(copy);
            }
        }
        VirtualFairActivity fair = openFair();
        tab(fair, R.id.menu_team);
        // The first page holds 20 rows.
        assertEquals(20, fair.employersFragment.getAdapter().getItems().size());
        // A fast fling reaches the list's end, where the next page is requested.
        fair.employersFragment.binding.recyclerView.fling(0, 50000);
        app.settle();
        // After the next page loads the list holds 25 rows.
        assertEquals(25, fair.employersFragment.getAdapter().getItems().size());
    }

    @Test
    public void fairBindsTheChatSocketWhichSubscribesAndSubscribesAgainAfterADrop() throws Exception {
        VirtualFairActivity fair = openFair();
        tab(fair, R.id.menu_team);
        // The fair's connection is among those the application bound.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(fair.presenter.serviceConnection));
        VCFSocketService service = fair.presenter.socketService;
        // The service knows the signed-in account's id.
        assertEquals("1001", service.currentStudentId);
        SocketHub hub = StubServer.start().sockets();
        // The queue channel the service should subscribe to, built from the host and the
        // registration id.
        String queue = "csm_" + HOST + "_queue_4013_students";
        until(() -> hub.subscribed().contains(queue));
        // The current socket is kept so a reconnected one can be told apart from it.
        websocket.WebSocket dropped = service.socket.webSocket;
        // The hub closes every open socket at once.
        hub.dropAll();
        // The client opens a new socket after its reconnect delay and subscribes again.
        until(() -> service.socket.webSocket != dropped && service.socket.webSocket.stateManager.state == websocket.SocketState.OPEN
                && hub.subscribed().contains(queue));
        // A queue event sent over the new socket still updates the row, so the resubscription
        // works.
        rep("4013", "offline");
        until(() -> row(fair, "Northfield City Schools").countText.getText().toString().equals("All representatives are busy"));
    }

    @Test
    public void fairAsksForChatNotificationsThenTheResumePromptSubmitsThePickedResume() throws Exception {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        // Notifications are off, so opening the fair asks for them before anything else.
        Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // An RSVP for the fair with no resume field, added under the state's lock.
        synchronized (StubServer.start()) {
            JsonObject rsvp = new JsonObject();
            for (String[] field : new String[][] {{"school", HOST}, {"account", "1001"}, {"fair", "302"}, {"rsvp_id", "7150"}}) {
                rsvp.addProperty(field[0], field[1]);
            }
            StubServer.start().state().getAsJsonArray("fair_rsvps").add(rsvp);
        }
        // jdoe RSVP'd without a resume: the fair asks for chat notifications, then for a resume.
        ChatNotificationEnableActivity ask = (ChatNotificationEnableActivity) openFair(main);
        // Tapping the label moves on to the resume prompt.
        ask.getBinding().labelText.performClick();
        VCFResumePromptActivity prompt = (VCFResumePromptActivity) app.settle();
        // The prompt carries the RSVP id it will attach the resume to.
        assertEquals("7150", prompt.getIntent().getStringExtra("rsvp_id"));
        prompt.getBinding().button.performClick();
        DocumentsActivity picker = (DocumentsActivity) app.settle();
        // The picker is opened in list mode 2.
        assertEquals(2, picker.getIntent().getIntExtra("list_mode", 0));
        pick(picker, "Resume - Spring");
        // The picker's result is handed back by hand, then resuming the prompt lets it submit.
        app.returnResult(picker, prompt);
        app.resume(prompt);
        assertTrue(prompt.isFinishing());
        synchronized (StubServer.start()) {
            // The RSVP added above is the first and only entry checked.
            JsonObject rsvp = StubServer.start().state().getAsJsonArray("fair_rsvps").get(0).getAsJsonObject();
            assertEquals("7404", rsvp.get("resume").getAsString());
        }
    }

    @Test
    public void beforeTheFairTheRsvpIsCancelledAndTheResumeSheetOffersThePicker() throws Exception {
        synchronized (StubServer.start()) {
            // The second fair's first day is moved to start 2 hours and end 8 hours ahead, so the
            // fair has not begun.
            JsonObject day = StubServer.start().state().getAsJsonArray("career_fairs").get(1).getAsJsonObject()
                    .getAsJsonArray("days").get(0).getAsJsonObject();
            day.addProperty("start", "+2h");
            day.addProperty("end", "+8h");
            JsonObject rsvp = new JsonObject();
            // An RSVP for the fair with no resume, so the screen shows the user as registered.
            for (String[] field : new String[][] {{"school", HOST}, {"account", "1001"}, {"fair", "302"}, {"rsvp_id", "7150"}}) {
                rsvp.addProperty(field[0], field[1]);
            }
            StubServer.start().state().getAsJsonArray("fair_rsvps").add(rsvp);
        }
        VirtualFairActivity fair = openFair();
        assertTrue(app.texts().toString(), app.texts().contains("You are registered"));
        assertTrue(fair.virtualFairFragment.binding.speakerName.isShown());
        // keepClosed stops the runner from opening the documents screen, so the sheet stays
        // testable and the intent can be read.
        app.keepClosed.add(DocumentsActivity.class.getName());
        // Taps the on-screen text Cancel RSVP.
        app.tap("Cancel RSVP");
        synchronized (StubServer.start()) {
            // The cancel removed the RSVP from the server.
            assertEquals(0, StubServer.start().state().getAsJsonArray("fair_rsvps").size());
        }
        // The event block stays visible, but its RSVP row and speaker are hidden once the user is
        // no longer registered.
        assertEquals(View.VISIBLE, fair.virtualFairFragment.binding.eventContainer.getVisibility());
        assertEquals(View.GONE, fair.virtualFairFragment.binding.eventRow.getVisibility());
        assertFalse(app.texts().toString(), app.texts().contains("You are registered"));
        assertFalse(fair.virtualFairFragment.binding.speakerName.isShown());
        // Cancelling leaves the resume sheet showing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((TextView) sheet.findViewById(R.id.submit_button)).performClick();
        app.settle();
        // The last started intent is the picker, recorded though not opened.
        Intent picker = app.started.get(app.started.size() - 1);
        assertEquals(DocumentsActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for resumes only.
        assertEquals("resume", picker.getStringExtra("doc_select_type"));
    }
}
