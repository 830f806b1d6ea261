/*
 * Exercises the Events tab and the screens reached from it. Each test signs in through AppRunner,
 * clicks real views, and checks both the UI and the JSON state held by StubServer. eventsTab,
 * titles and open form the path the tests share: sign in, select the Events item, read labels from
 * the adapter, scroll the RecyclerView so a row is bound, then click it. Server state is read and
 * edited only inside blocks synchronized on the object StubServer.start() returns, and
 * app.settle() is called after each action so pending work finishes before anything is asserted.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.event.EventInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.events.filter.EventsListFragment;
import app.more.MoreFragment;
import com.torlator.csmandroid.ui.QRActivity;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;
import com.torlator.csmandroid.ui.ImagePanAndZoomActivity;
import com.torlator.csmandroid.ui.InformationBoothActivity;
import com.torlator.csmandroid.ui.ParkingInfoActivity;
import com.torlator.csmandroid.ui.WebviewActivity;
import com.torlator.csmandroid.ui.employer_detail.GroupChatActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import spans.ImageSpanClickHandler;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/** The Events tab, an event's detail with RSVP, student-run fairs, parking, images, booth and chat texts. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * The school jdoe signs in at. The student-run fair test also expects the registration page on
     * this host after a change of school.
     */
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    private EventsListFragment eventsTab() {
        // The cast relies on sign-in ending on MainActivity.
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.events);
        // Settling lets the events fragment attach and load its list before currentFragment is
        // read and cast.
        app.settle();
        return (EventsListFragment) main.currentFragment;
    }

    private static List<String> titles(EventsListFragment events) {
        // Labels are kept in adapter order, so indexOf gives the adapter position that callers
        // scroll to and click.
        List<String> titles = new ArrayList<>();
        for (EventInfo event : events.getEventsAdapter().getItems()) titles.add(event.label);
        return titles;
    }

    /** The first view under root whose text is this. */
    static View withText(View root, String text) {
        // The search is depth-first and checks the parent before its children. The match is exact
        // and case-sensitive on the whole text, so "Resume writing" does not match "Resume Writing
        // Lab".
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no view matches, so a caller that clicks the result fails on a label
        // that is not shown.
        return null;
    }

    /** Clicks the list's row of this event, scrolled into view, and returns the screen it opens. */
    private EventDetailActivity open(EventsListFragment events, String title) {
        // The title must be listed; otherwise indexOf gives -1 and no row can be found at that
        // position.
        int position = titles(events).indexOf(title);
        // A RecyclerView binds only rows in or near its visible window, so the row is scrolled to
        // and laid out before its view holder is looked up.
        events.binding.recycler.scrollToPosition(position);
        app.settle();
        events.binding.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts the detail screen, and the cast relies on settleDrawn returning that
        // activity.
        return (EventDetailActivity) app.settleDrawn();
    }

    @Test
    public void eventsTabListsFiltersByTypeAndOpensAWorkshop() {
        EventsListFragment events = eventsTab();
        List<String> all = titles(events);
        // The message argument prints the whole list of titles if the check fails.
        assertTrue(all.toString(), all.containsAll(List.of("Spring Career & Internship Fair", "Resume Writing Lab",
                "Interviewing with Confidence", "Life at Meridian Robotics", "Student Startup Showcase")));
        assertFalse(all.contains("Networking Night Prep"));
        // The type filter is a bottom sheet. The container opens it, the option is picked inside
        // its type_fields group, and nothing changes until the apply button is pressed.
        events.binding.typeFilterContainer.performClick();
        View sheet = events.typeFilterBottomSheet.findViewById(R.id.type_fields);
        withText(sheet, "Resume writing").performClick();
        events.typeSheetApplyBtn.performClick();
        // Settling lets the list reload with the filter applied before the titles are read.
        app.settle();
        assertEquals(List.of("Resume Writing Lab"), titles(events));
        EventDetailActivity detail = open(events, "Resume Writing Lab");
        // The detail screen receives the event's class through the event_class extra, here
        // workshop.
        assertEquals("workshop", detail.getIntent().getStringExtra("event_class"));
        assertEquals("Resume Writing Lab", detail.getBinding().eventTitle.getText().toString());
    }

    /** jdoe's RSVP to this event on the server: "slot" or "slot (waitlist)", or null. */
    private static String serverRsvp(String cls, String event) {
        // Every read or write of the server's state holds this lock, so this walk of event_rsvps
        // never overlaps a change made elsewhere.
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("event_rsvps")) {
                JsonObject r = e.getAsJsonObject();
                // Account 1001 is jdoe's id on the server, and the first row matching the class
                // and event is returned.
                if (r.get("account").getAsString().equals("1001") && r.get("class").getAsString().equals(cls)
                        && r.get("event").getAsString().equals(event)) {
                    // For example, slot 5011 on the waiting list gives "5011 (waitlist)", and an
                    // RSVP with an empty time_slot gives "".
                    return r.get("time_slot").getAsString() + (r.get("waitlist").getAsBoolean() ? " (waitlist)" : "");
                }
            }
        }
        return null;
    }

    @Test
    public void rsvpToATimeSlotShowsWhenReopenedAndCancels() {
        EventsListFragment events = eventsTab();
        EventDetailActivity detail = open(events, "Resume Writing Lab");
        detail.getBinding().rsvpButton.performClick();
        app.settle();
        // The sheet lists the slots with room (5012 is taken); the first is preselected, the second is picked.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup slots = sheet.findViewById(R.id.event_slot_list);
        assertEquals(2, slots.getChildCount());
        slots.getChildAt(1).performClick();
        // Picking the second row moves the radio mark to it, so only one slot shows as chosen at a
        // time.
        assertEquals(View.GONE, slots.getChildAt(0).findViewById(R.id.time_option_radio_on).getVisibility());
        assertEquals(View.VISIBLE, slots.getChildAt(1).findViewById(R.id.time_option_radio_on).getVisibility());
        sheet.findViewById(R.id.event_slot_join_button).performClick();
        app.settle();
        // The server stored the picked second slot, 5013, not the preselected first one.
        assertEquals("5013", serverRsvp("workshop", "501"));
        // The screen is closed and opened again, so the registered state must come back when the
        // detail is built anew.
        detail.finish();
        open(events, "Resume Writing Lab");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("You're Registered"));
        // A prefix match is used because the rest of this sentence is not fixed here.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("You are registered for ")));
        ((EventDetailActivity) app.current).getBinding().cancelRsvpButton.performClick();
        app.settle();
        // After cancelling, the server holds no RSVP for the event, and the screen shows the RSVP
        // buttons again instead of the registered text.
        assertNull(serverRsvp("workshop", "501"));
        assertFalse(app.texts().contains("You're Registered"));
        assertEquals(View.VISIBLE, ((EventDetailActivity) app.current).getBinding().rsvpButtonContainer.getVisibility());
    }

    @Test
    public void aClashAsksToConfirmAndThenBooksOverTheConflict() {
        EventDetailActivity detail = open(eventsTab(), "Interviewing with Confidence");
        detail.getBinding().rsvpButton.performClick();
        app.settle();
        // jdoe attends the Meridian Robotics session at that time: the server answers CONFLICT.
        assertNull(serverRsvp("workshop", "502"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.rsvp_dialog_message), shadowOf(confirm).getMessage().toString());
        // Confirming sends the booking again, and this time the server accepts it.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        // The stored RSVP has an empty time_slot, so serverRsvp returns an empty string rather
        // than null.
        assertEquals("", serverRsvp("workshop", "502"));
        assertTrue(app.texts().contains("You're Registered"));
    }

    @Test
    public void aFullWorkshopPutsTheUserOnTheWaitingList() {
        synchronized (StubServer.start()) {
            // Adds RSVPs for account 1003: two in slot 5011 and three in 5013. Together with the
            // bookings the server already holds, every slot is full. The rsvp_id is built from the
            // slot, so the two 5011 rows share one id.
            for (String slot : new String[] {"5011", "5011", "5013", "5013", "5013"}) {
                JsonObject taken = new JsonObject();
                taken.addProperty("school", HOST);
                taken.addProperty("account", "1003");
                taken.addProperty("class", "workshop");
                taken.addProperty("event", "501");
                taken.addProperty("rsvp_id", "r" + slot);
                taken.addProperty("time_slot", slot);
                taken.addProperty("waitlist", false);
                StubServer.start().state().getAsJsonArray("event_rsvps").add(taken);
            }
        }
        EventDetailActivity detail = open(eventsTab(), "Resume Writing Lab");
        // With every slot full, the main button offers the waiting list instead of an RSVP.
        assertEquals(detail.getString(R.string.join_waitlist_button), detail.getBinding().rsvpButton.getText().toString());
        detail.getBinding().rsvpButton.performClick();
        app.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet now lists three slots, where the RSVP test listed only the two with room.
        assertEquals(3, ((ViewGroup) sheet.findViewById(R.id.event_slot_list)).getChildCount());
        // Joining without picking keeps the preselected first slot, 5011, and the server flags
        // that RSVP as waitlist.
        sheet.findViewById(R.id.event_slot_join_button).performClick();
        app.settle();
        assertEquals("5011 (waitlist)", serverRsvp("workshop", "501"));
        assertTrue(app.texts().toString(), app.texts().contains("You're on the Waiting List"));
    }

    /** Shares the signed-in student's document with this label, then opens its QR code: the QR's link. */
    private String documentQrLink(MainActivity main, String label) {
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        ((MoreFragment) main.currentFragment).binding.recentItemsLayout.performClick();
        // The recent-items row on the More tab leads to the documents, where the one with this
        // label is tapped.
        app.settle();
        DocumentDetailActivity detail = (DocumentDetailActivity) app.tap(label);
        detail.getBinding().shareIcon.performClick();
        app.settle();
        // keepClosed keeps the QR screen from opening. Its intent is still recorded in started,
        // which is where the link is read.
        app.keepClosed.add(QRActivity.class.getName());
        detail.getBinding().zoomInIcon.performClick();
        app.settle();
        return app.started.get(app.started.size() - 1).getStringExtra("encode_text");
    }

    @Test
    public void studentRunFairRegistersThroughItsPageAfterAChangeOfSchool() throws Exception {
        // Signed in at another school first, in the same run, then logged out.
        synchronized (StubServer.start()) {
            // Copies the first document and gives it to lakeside account 2001 under a new id, so
            // mlee also has a "Resume - Fall" to share.
            JsonObject document = StubServer.start().state().getAsJsonArray("documents").get(0).getAsJsonObject().deepCopy();
            document.addProperty("school", "lakeside-college.example");
            document.addProperty("account", "2001");
            document.addProperty("id", "491");
            StubServer.start().state().getAsJsonArray("documents").add(document);
        }
        MainActivity lakeside = (MainActivity) app.signIn("lakeside-college.example", "mlee", "Harbor55x");
        // While signed in at lakeside, the shared link points at lakeside's host.
        assertTrue(documentQrLink(lakeside, "Resume - Fall").startsWith("https://lakeside-college.example/utils/view.php?"));
        lakeside.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        ((MoreFragment) lakeside.currentFragment).binding.profileItemText.performClick();
        // eventsTab then signs in again, as jdoe at HOST, in the same process.
        app.settle();
        EventsListFragment events = eventsTab();
        // The row is opened by hand instead of with open(), because this row starts
        // StudentFairInfoActivity and not an event detail.
        int position = titles(events).indexOf("Student Startup Showcase");
        events.binding.recycler.scrollToPosition(position);
        app.settle();
        events.binding.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        StudentFairInfoActivity fair = (StudentFairInfoActivity) app.settle();
        // The fair is not registered yet, so the action offers the add-to-calendar text.
        assertEquals(fair.getString(R.string.add_online_calendar), fair.getBinding().actionButton.getText().toString());
        fair.getBinding().actionButton.performClick();
        WebviewActivity page = (WebviewActivity) app.settle();
        // The phone's web view loads the registration page with the app's headers; the page
        // sends it on to its confirmation, which the app's client is handed.
        ShadowWebView web = shadowOf(page.getBinding().webView);
        // The page asked for is on HOST, not on the school signed in at first, and its mode and id
        // name registration for fair 303.
        Uri asked = Uri.parse(web.getLastLoadedUrl());
        assertEquals(HOST, asked.getHost());
        assertEquals("register", asked.getQueryParameter("mode"));
        assertEquals("303", asked.getQueryParameter("id"));
        // Replays that load with HttpURLConnection, using the same extra headers and without
        // following redirects, so the 302 and its Location can be handed to the app's
        // WebViewClient as the web view would hand them.
        HttpURLConnection load = (HttpURLConnection) new URL("https://" + HOST + asked.getEncodedPath() + "?" + asked.getEncodedQuery()).openConnection();
        load.setInstanceFollowRedirects(false);
        web.getLastAdditionalHttpHeaders().forEach(load::setRequestProperty);
        assertEquals(302, load.getResponseCode());
        // Handed the confirmation URL, the client must close the page.
        web.getWebViewClient().shouldOverrideUrlLoading(page.getBinding().webView, load.getHeaderField("Location"));
        assertTrue(page.isFinishing());
        // Back lands on the same fair screen instance, which now reads on-my-calendar.
        app.back();
        assertTrue(app.current == fair);
        assertEquals(fair.getString(R.string.fair_on_my_calendar), fair.getBinding().actionButton.getText().toString());
        synchronized (StubServer.start()) {
            boolean registered = false;
            for (JsonElement e : StubServer.start().state().getAsJsonArray("fair_rsvps")) {
                JsonObject r = e.getAsJsonObject();
                // Any matching row counts: the OR keeps registered true once it has been set.
                registered |= r.get("account").getAsString().equals("1001") && r.get("fair").getAsString().equals("303")
                        && r.get("registered").getAsBoolean();
            }
            assertTrue(registered);
        }
        // The QR link now uses HOST, so the document link follows the school signed in at last.
        assertTrue(documentQrLink((MainActivity) events.requireActivity(), "Resume - Fall").startsWith("https://" + HOST + "/utils/view.php?"));
    }

    @Test
    public void parkingInfoItsImageZoomedAndTheBoothAndGroupChatTexts() {
        EventDetailActivity fair = open(eventsTab(), "Spring Career & Internship Fair");
        // The overflow link on the first item of detail row three opens the parking screen.
        fair.getBinding().detailRowThree.getChildAt(0).findViewById(R.id.event_overflow_link).performClick();
        ParkingInfoActivity parking = (ParkingInfoActivity) app.settle();
        // The parking text is a Spanned that carries an image span, and clicking that span is what
        // opens the zoom screen.
        Spanned text = (Spanned) parking.getBinding().textView.getText();
        assertTrue(text.toString(), text.toString().startsWith("Park in Lot C off Division Street; fair visitors park free."));
        text.getSpans(0, text.length(), ImageSpanClickHandler.class)[0].onClick(parking.getBinding().textView);
        ImagePanAndZoomActivity zoom = (ImagePanAndZoomActivity) app.settle();
        assertFalse(zoom.isFinishing());
        // A non-null drawable shows the image was set on the zoom screen.
        assertTrue(zoom.getBinding().image.getDrawable() != null);
        // Nothing in the tree starts these two: they show the HTML that their extra carries.
        InformationBoothActivity booth = (InformationBoothActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(),
                InformationBoothActivity.class).putExtra("arg_content", "<p>The information booth is by the north doors.</p>"));
        assertEquals("The information booth is by the north doors.", booth.getBinding().htmlText.getText().toString().trim());
        GroupChatActivity chat = (GroupChatActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(),
                GroupChatActivity.class).putExtra("arg_instructions", "<p>Join the group chat at 2 pm.</p>"));
        assertEquals("Join the group chat at 2 pm.", chat.getBinding().htmlText.getText().toString().trim());
        // The close menu item finishes the chat screen.
        shadowOf(chat).clickMenuItem(R.id.menu_close);
        assertTrue(chat.isFinishing());
    }
}
