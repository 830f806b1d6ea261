/*
 * Checks a career fair's employer list and the screens behind it, signed in as jdoe. The list is
 * reached through openList, which loads fair 301 through EventRepository and builds the launch
 * intent itself, or through openListFromTheFair, which clicks through the Events tab and the
 * fair's detail. The tests search, filter, mark top-ten picks and favourites, and open employer
 * details, job lists and booth maps. Screens are checked through app.texts() and the server
 * through StubServer.state(), which is always read under the server's lock. The booth-map tests
 * install PageWebView, whose static fields carry the loaded web views and the SVG size between
 * loadUrl calls and finish().
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ArticleBinding;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.EventRepository;
import app.event.Session;
import app.binding.EmployerListBinding;
import app.binding.FilterBinding;
import app.binding.SelteToBinding;
import app.event.Employer;
import com.google.gson.Gson;
import app.event.EventInfo;
import app.events.filter.EventsListFragment;
import app.selteto.callback.SvgSizeBridge;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.booth_map.SelteToActivity;
import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity;
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity;
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.picklist.PickListActivity;
import com.torlator.csmandroid.ui.selteto_selection.SeltetoSelectionActivity;
import host.AppRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import stubs.server.StubServer;

/** A career fair's employers, opened as the fair's detail opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FairEmployersTest {
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /**
     * The phone's web views: keeps each one that loads a page, and plays the page's script that
     * measures the drawing: it hands the HTMLOUT bridge the size that the script would report.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every web view shadowed this way. finish() works on its last
         * entry.
         */
        static final List<WebView> loaded = new ArrayList<>();
        /**
         * The size the next measuring script reports. It stays empty until finish() sets it.
         */
        static String width = "";
        static String height = "";
        /**
         * The WebView this shadow belongs to, which is what loaded keeps.
         */
        @RealObject WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The base shadow still records the URL, so getLastLoadedUrl keeps working.
            super.loadUrl(url);
            // Only real page loads are kept; javascript: URLs are scripts run in the current page.
            // A script that mentions HTMLOUT.svgWidth gets its answer straight from here, and only
            // when the object registered as HTMLOUT is an SvgSizeBridge.
            if (!url.startsWith("javascript:")) {
                loaded.add(view);
            } else if (url.contains("HTMLOUT.svgWidth") && getJavascriptInterface("HTMLOUT") instanceof SvgSizeBridge) {
                ((SvgSizeBridge) getJavascriptInterface("HTMLOUT")).svgWidth(width);
                ((SvgSizeBridge) getJavascriptInterface("HTMLOUT")).svgHeight(height);
            }
        }

        /** The page finishes loading the SVG drawing of this size. */
        static WebView finish(String svgWidth, String svgHeight) {
            // Uses the latest page that was loaded, and fails if none has been.
            WebView page = loaded.get(loaded.size() - 1);
            // The size is stored before onPageFinished, so any measuring script the client runs
            // from that callback is answered with these values.
            width = svgWidth;
            height = svgHeight;
            ShadowWebView shadow = Shadows.shadowOf(page);
            // Tells the app's client that the page finished, with the URL it last loaded.
            shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
            return page;
        }
    }

    /**
     * Signs in and opens the fair's employers with the intent that the fair's detail builds for its
     * employers button (ClickAction 0), from the fair as the app loads it.
     */
    private ElleZoEmployerListActivity openList() {
        app.signIn(HOST, "jdoe", "Spring2024");
        // A one-element array lets the anonymous callback hand back the result. It is filled only
        // after settle lets the request complete.
        Session[] loaded = new Session[1];
        EventRepository.getInstance().loadEventDetail(new ApiCallback<Event>() {
            @Override
            public void onSuccess(Event event) {
                // The cast relies on a career_fair load yielding a Session.
                loaded[0] = (Session) event;
            }
        }, "301", 0, "career_fair");
        app.settle();
        Session fair = loaded[0];
        // Counts the booths over all slots and turns each slot into JSON with Gson, the form
        // event_days carries. For example, two days with 3 and 2 booths give booths = 5 and two
        // strings.
        int booths = 0;
        ArrayList<String> days = new ArrayList<>();
        for (Session.SessionSlot slot : fair.slots) {
            booths += slot.booths.size();
            days.add(new Gson().toJson(slot));
        }
        // has_selteto is true only when the fair has it enabled and at least one booth exists, as
        // the fair's detail sets it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElleZoEmployerListActivity.class)
                .putExtra("event_name", fair.title).putExtra("is_virtual_fair", fair.isVirtual)
                .putExtra("career_fair_id", fair.id).putExtra("has_selteto", fair.selteToEnabled && booths > 0)
                .putStringArrayListExtra("event_days", days);
        return (ElleZoEmployerListActivity) app.launch(intent);
    }

    /** Signs in, opens the fair from the Events tab and its employers from the fair's detail. */
    private ElleZoEmployerListActivity openListFromTheFair() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.events);
        app.settle();
        EventsListFragment events = (EventsListFragment) main.currentFragment;
        List<String> titles = new ArrayList<>();
        for (EventInfo event : events.getEventsAdapter().getItems()) titles.add(event.label);
        // row() scrolls first, so the fair's row is bound before it is clicked.
        row(events.binding.recycler, titles.indexOf("Spring Career & Internship Fair")).performClick();
        EventDetailActivity fair = (EventDetailActivity) app.settle();
        // Row seven of the fair's detail leads to its employers.
        fair.getBinding().detailRowSeven.performClick();
        return (ElleZoEmployerListActivity) app.settle();
    }

    private static List<String> names(ElleZoEmployerListActivity list) {
        List<String> names = new ArrayList<>();
        // Names are kept in the adapter's order, matching row positions.
        for (Employer e : list.adapter.employers) names.add(e.name);
        return names;
    }

    private static EmployerListBinding binding(ElleZoEmployerListActivity list) {
        // getBinding is declared with a wider type, and for this screen it is an
        // EmployerListBinding.
        return (EmployerListBinding) list.getBinding();
    }

    /** The employer ids of jdoe's top-ten picks at fair 301 on the server. */
    private static List<String> serverPicks() {
        List<String> ids = new ArrayList<>();
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("topten")) {
                JsonObject pick = e.getAsJsonObject();
                // Filters by account 1001 and fair 301 to leave out other users' and other fairs'
                // picks.
                if (pick.get("account").getAsString().equals("1001") && pick.get("fair").getAsString().equals("301")) {
                    ids.add(pick.get("employer").getAsString());
                }
            }
        }
        return ids;
    }

    private View row(RecyclerView list, int position) {
        // Scroll, then settle for layout, then take the bound row's view. The position must lie
        // inside the adapter.
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void search(ElleZoEmployerListActivity list, String text) {
        binding(list).searchInput.setText(text);
        // The keyboard's search action is what runs the search; setting the text alone does not.
        // An empty query brings back the full list.
        binding(list).searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    @Test
    public void browseSearchAndMarkOneTopTen() {
        ElleZoEmployerListActivity list = openListFromTheFair();
        // The flag was set by the real fair detail, not by the test.
        assertTrue(list.getIntent().getBooleanExtra("has_selteto", false));
        assertEquals("301", list.getEventId());
        assertEquals(List.of("Brightwater Health", "Cedar & Pine Financial", "Harborline Logistics", "Lakeshore Analytics",
                "Meridian Robotics"), names(list));
        assertTrue(app.texts().toString(), app.texts().contains("Booth 14, Ballroom floor"));
        // "robot" finds Meridian Robotics despite the difference in case.
        search(list, "robot");
        assertEquals(List.of("Meridian Robotics"), names(list));
        search(list, "");
        // Row 1 is Cedar & Pine Financial, employer 104, and its icon marks it as a top-ten pick
        // on the server.
        row(binding(list).resultList, 1).findViewById(R.id.visitor_status_icon).performClick();
        app.settle();
        assertEquals(List.of("104"), serverPicks());
        assertTrue(list.adapter.employers.get(1).topTen);
        // The second tab lists only the picked employers, so the one pick moves to row 0.
        binding(list).tabLayout.getTabAt(1).select();
        app.settle();
        assertEquals(List.of("Cedar & Pine Financial"), names(list));
        // A second tap takes the pick back.
        row(binding(list).resultList, 0).findViewById(R.id.visitor_status_icon).performClick();
        app.settle();
        // No picks remain for jdoe at fair 301.
        assertEquals(List.of(), serverPicks());
        assertFalse(list.adapter.employers.get(0).topTen);
    }

    @Test
    public void aFairDayThatHasNotStartedIsUpcoming() {
        // Moves the first day of the first fair to start and end later than now, so the day has
        // not begun when the list loads.
        synchronized (StubServer.start()) {
            JsonObject day = StubServer.start().state().getAsJsonArray("career_fairs").get(0).getAsJsonObject()
                    .getAsJsonArray("days").get(0).getAsJsonObject();
            day.addProperty("start", "+24h");
            day.addProperty("end", "+30h");
        }
        ElleZoEmployerListActivity list = openList();
        // The first row's action text must then begin "Upcoming ".
        String sessions = ((TextView) row(binding(list).resultList, 0).findViewById(R.id.action)).getText().toString();
        assertTrue(sessions, sessions.startsWith("Upcoming "));
    }

    @Test
    public void linkToTheFairsEmployersOpensThemThroughTheFair() {
        app.signIn(HOST, "jdoe", "Spring2024");
        app.newProcess();
        // The employers link is opened after a new process, with the sign-in already done.
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/career-fairs/301/employers")));
        assertTrue(app.current instanceof ElleZoEmployerListActivity);
        assertEquals("301", ((ElleZoEmployerListActivity) app.current).getEventId());
        // The link is served through the fair: an intent for EventDetailActivity is among those
        // started.
        assertTrue(app.started.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(EventDetailActivity.class.getName())));
    }

    @Test
    public void filterByIndustry() {
        ElleZoEmployerListActivity list = openList();
        // On this screen clearImage opens the employer filter.
        binding(list).clearImage.performClick();
        EmployerFilterActivity filter = (EmployerFilterActivity) app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Industry", "Position types", "Majors")));
        FilterBinding form = (FilterBinding) filter.getBinding();
        // The first filter row's picker lists industries, from which Finance is chosen.
        form.employerFiltersContainer.getChildAt(0).findViewById(R.id.pick_filter).performClick();
        PickListActivity picks = (PickListActivity) app.settle();
        List<String> industries = new ArrayList<>();
        for (app.picklist.ItemStore.Entry entry : picks.getAdapter().getItems()) industries.add(entry.title);
        row(picks.getBinding().itemList, industries.indexOf("Finance")).performClick();
        // Back from the pick list returns to the filter form, which now shows Finance.
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("Finance"));
        form.applyButton.performClick();
        // After applying, back returns to the list, filtered to the one finance employer.
        app.back();
        assertEquals(List.of("Cedar & Pine Financial"), names(list));
    }

    private EmployerDetailActivity openEmployer(ElleZoEmployerListActivity list, int position) {
        app.bindLocalService(VCFSocketService.class);
        row(binding(list).resultList, position).performClick();
        return (EmployerDetailActivity) app.settle();
    }

    @Test
    public void employerDetailShowsProfileAndMarksInterested() {
        // Position 4 is Meridian Robotics, the fifth name in the list's order.
        EmployerDetailActivity detail = openEmployer(openList(), 4);
        // The booth line joins the day label and the booth with a newline.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Meridian Robotics", "https://meridian-robotics.example",
                "Hiring locations: St. Paul, MN; Remote", "Visa sponsorship: Yes", "Day 1\n21 · Ballroom floor",
                "Priya Nair, Engineering Manager", "Jobs (2)")));
        ((ArticleBinding) detail.getBinding()).appToolbar.getMenu().performIdentifierAction(R.id.employer_detail_interested, 0);
        app.settle();
        // Marking interested from the detail stores employer 103 as jdoe's only top-ten pick.
        assertEquals(List.of("103"), serverPicks());
    }

    @Test
    public void anEmployerThatHasLeftTheFairShowsTheError() {
        ElleZoEmployerListActivity list = openList();
        // The registration is removed after the list has loaded, so the row is still shown but the
        // detail request fails and a toast shows the failure text.
        synchronized (StubServer.start()) {
            JsonArray registrations = StubServer.start().state().getAsJsonArray("event_registrations");
            registrations.remove(registrations.get(2)); // 4003, Meridian Robotics
        }
        openEmployer(list, names(list).indexOf("Meridian Robotics"));
        assertEquals(list.getString(R.string.ed_request_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The job ids that the server keeps as jdoe's favourites. */
    private static List<String> serverFavorites() {
        List<String> ids = new ArrayList<>();
        synchronized (StubServer.start()) {
            for (JsonElement f : StubServer.start().state().getAsJsonArray("job_favorites")) {
                // Only account 1001 counts, whatever the job's employer.
                if (f.getAsJsonObject().get("account").getAsString().equals("1001")) ids.add(f.getAsJsonObject().get("job").getAsString());
            }
        }
        return ids;
    }

    @Test
    public void jobsAnEmployerOffersAtTheFair() {
        EmployerDetailActivity detail = openEmployer(openList(), 4);
        ((ArticleBinding) detail.getBinding()).secondaryButton.performClick();
        // The employer detail's secondary button opens the employer's jobs at the fair.
        ElleZoJobListActivity jobs = (ElleZoJobListActivity) app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Embedded Systems Intern", "Software Engineer I")));
        RecyclerView rows = jobs.getBinding().itemList;
        // Finds the intern's row from the order of the two titles on screen: 0 if it comes first,
        // otherwise 1.
        int position = app.texts().indexOf("Embedded Systems Intern") < app.texts().indexOf("Software Engineer I") ? 0 : 1;
        row(rows, position).findViewById(R.id.bookmark_button).performClick();
        app.settle();
        // Job 2008 is the intern job, now in the server's favourites.
        assertTrue(serverFavorites().contains("2008"));
        // JobDetailActivity is kept from opening, and its recorded intent's job_id is checked
        // instead.
        app.keepClosed.add(JobDetailActivity.class.getName());
        row(rows, position).performClick();
        app.settle();
        assertEquals("2008", app.started.get(app.started.size() - 1).getStringExtra("job_id"));
    }

    /** The booth marker of this booth on the map. */
    private static View marker(SelteToActivity map, String boothId) {
        // Each marker carries its booth id as its tag.
        return ((SelteToBinding) map.getBinding()).bottomLayout.findViewWithTag(boothId);
    }

    @Test
    @Config(shadows = PageWebView.class)
    public void boothMapShowsTheBoothsAndFindsOne() {
        ElleZoEmployerListActivity list = openList();
        // Opening the map from the list's menu loads the day's SVG into a web view, which the
        // shadow records.
        Shadows.shadowOf(list).clickMenuItem(R.id.action_booth_map);
        SelteToActivity map = (SelteToActivity) app.settle();
        assertTrue(Shadows.shadowOf(PageWebView.loaded.get(PageWebView.loaded.size() - 1)).getLastLoadedUrl()
                .endsWith("/booth-maps/5001.svg"));
        // Finishing the page with a size lets the screen lay out its markers, four on this map.
        PageWebView.finish("800", "480");
        app.settle();
        SelteToBinding screen = (SelteToBinding) map.getBinding();
        assertEquals(4, screen.bottomLayout.getChildCount());
        // Tapping the marker for booth 7003 fills the panel with its employer and booth.
        marker(map, "7003").performClick();
        assertEquals("Meridian Robotics", screen.nameText.getText().toString());
        assertEquals("Booth 21, Student Union Ballroom", screen.boothText.getText().toString());

        // Searching for a booth on the other map of the day and picking it shows that map.
        map.searchItem.expandActionView();
        ((SearchView) map.searchItem.getActionView()).setQuery("harbor", false);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Harborline Logistics"));
        // Row 1 of the results is on the other map, so a new page loads and must be finished too.
        row(screen.exhibitorList, 1).performClick();
        app.settle();
        PageWebView.finish("600", "300");
        app.settle();
        assertEquals("Concourse", screen.titleText.getText().toString());
        assertEquals("Harborline Logistics", screen.nameText.getText().toString());
        assertEquals("C1, Student Union Ballroom", screen.boothText.getText().toString());

        // The map list offers both maps of the day.
        screen.detailLayout.performClick();
        app.settle();
        // The tap leaves the map selection screen current.
        SeltetoSelectionActivity maps = (SeltetoSelectionActivity) app.current;
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Ballroom floor", "Concourse")));
        row(maps.getBinding().itemList, 1).performClick();
        app.back();
        assertEquals(0, map.selectedMapIndex);
    }

    @Test
    @Config(shadows = PageWebView.class)
    public void oneBoothOnTheMapFromTheEmployer() {
        openEmployer(openList(), 4);
        EmployerDetailActivity detail = (EmployerDetailActivity) app.current;
        ((ArticleBinding) detail.getBinding()).bodyRow.getChildAt(1).performClick();
        // The second child of the detail's body row opens a map of just this employer's booth.
        SingleSelteToActivity map = (SingleSelteToActivity) app.settle();
        PageWebView.finish("800", "480");
        app.settle();
        assertEquals("Meridian Robotics", map.getBinding().nameText.getText().toString());
        assertEquals("Booth 21, Student Union Ballroom", map.getBinding().boothText.getText().toString());
        // Only the one booth's marker is placed.
        assertEquals(1, map.getBinding().bottomLayout.getChildCount());
    }
}
