/*
 * Drives the All Jobs tab of the signed-in app through AppRunner against StubServer, and reads
 * results as job titles straight from the JobAdapter behind the list. The helpers chain:
 * openAllJobs returns the JobSearchFragment, openFilters opens JobFilterActivity from that
 * fragment's toolbar, and apply returns the filter query string the screen set and goes back, so
 * the fragment searches again with it. UI actions are mostly followed by app.settle(), so pending
 * work finishes before views or server state are read. StubServer's JSON state is shared with the
 * app, and the test that edits it does so under a lock on the server instance.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.jobs3.JobAdapter;
import app.jobs3.JobSearchFragment;
import com.torlator.csmandroid.ui.NotificationEnableActivity;
import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;
import com.torlator.csmandroid.ui.location_search.LocationSearchActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.picklist.PickListActivity;
import host.AppRunner;
import java.util.ArrayList;
import java.util.List;
import jobs.AgentModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import stubs.server.StubServer;

/** The All Jobs tab and the screens it opens: filters, picklists, location search. */
@RunWith(RobolectricTestRunner.class)
public class AllJobsTest {
    /**
     * School host used for sign-in and as the authority of the deep links in
     * searchLinksOpenAllJobsWithTheirSearch.
     */
    private static final String HOST = "northfield-university.example";
    /**
     * Runs the app for this test; JUnit makes a new test instance, and with it a new AppRunner,
     * for each test method.
     */
    private final AppRunner app = new AppRunner();

    /**
     * Signs in, switches the bottom navigation to all_jobs and settles so the fragment swap is
     * done before currentFragment is cast.
     */
    private JobSearchFragment openAllJobs() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.all_jobs);
        app.settle();
        return (JobSearchFragment) main.currentFragment;
    }

    /**
     * Reads the adapter's whole job list, not only the bound rows, so jobs from later pages count
     * even when scrolled off screen.
     */
    private static List<String> titles(JobSearchFragment jobs) {
        List<String> out = new ArrayList<>();
        // Titles come out in adapter order, which is the order the assertions compare against.
        for (app.jobs2.Job job : ((JobAdapter) jobs.binding.jobList.getAdapter()).getJobs()) out.add(job.title);
        return out;
    }

    private void tapRow(RecyclerView list, int position) {
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition gives null for an
        // unbound position, and the click would then throw a NullPointerException.
        list.scrollToPosition(position);
        app.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settles after the click so whatever the tap starts (a search, a new screen, a sublist)
        // has finished.
        app.settle();
    }

    private JobFilterActivity openFilters(JobSearchFragment jobs) {
        // Fires the filter menu item as a user tap would; settle then returns the screen that
        // became current.
        jobs.binding.toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        return (JobFilterActivity) app.settle();
    }

    /** Taps Apply: the screen returns its filters to All Jobs, whose search runs with them. */
    private String apply(JobFilterActivity filter) {
        filter.getBinding().actionButton.performClick();
        // The query string the filter screen left as its result, for example
        // "&filters%5Bexclude_applied_jobs%5D=1" in filterScreenSortsAndExcludesAppliedJobs.
        String filterString = Shadows.shadowOf(filter).getResultIntent().getStringExtra("filterString");
        // Going back returns to All Jobs, which gets the result and searches again before the
        // caller reads titles.
        app.back();
        return filterString;
    }

    @Test
    public void searchPagesAndSavesASearchThatTheSavedSearchesList() {
        JobSearchFragment jobs = openAllJobs();
        // jdoe's open jobs newest first, five to a page (job_search.per_page); the end of the list loads the rest.
        assertEquals(List.of("Financial Analyst", "Data Analyst Intern", "Embedded Systems Intern",
                "Student Teacher - Mathematics", "Software Engineer I"), titles(jobs));
        // A large fling reaches the end of the list, so the second page loads; at five to a page,
        // indexes 5 and 6 are its first two jobs.
        jobs.binding.jobList.fling(0, 50000);
        app.settle();
        assertEquals(List.of("Registered Nurse Residency", "Machine Learning Research Assistant"), titles(jobs).subList(5, 7));

        // Opens search mode, which shows recent and saved searches before anything is typed.
        jobs.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        app.settle();
        // The server's recent searches and saved searches.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("analyst", "\"intern\" jobs")));
        jobs.binding.keywordInput.setText("analyst");
        // Focus moves to the location field before typing, so that "Minne" fills the suggestion
        // list that the tap below reads.
        jobs.binding.locationInput.requestFocus();
        jobs.binding.locationInput.setText("Minne");
        app.settle();
        // Picking the first suggestion sets the location and runs the search; the summary joins
        // keyword and place with " | ".
        tapRow(jobs.binding.suggestionList, 0);
        assertEquals("analyst | Minneapolis, MN", jobs.binding.searchSummary.getText().toString());
        assertEquals(List.of("Data Analyst Intern"), titles(jobs));
        // jdoe's favourite: the row's bookmark takes it off the server's favourites.
        jobs.binding.jobList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_remove).performClick();
        app.settle();
        // The server's favourites hold no entry for job 2001 once the bookmark is tapped.
        assertTrue(!StubServer.start().state().getAsJsonArray("job_favorites").toString().contains("\"job\":\"2001\""));

        // Listed in keepClosed so that, if saving the search starts NotificationEnableActivity,
        // that screen does not take over as the current one.
        app.keepClosed.add(NotificationEnableActivity.class.getName());
        jobs.binding.saveSearchButton.performClick();
        app.settle();
        // Back leaves search mode, so the saved-search list shows again with the new entry.
        jobs.requireActivity().onBackPressed();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("\"analyst\" jobs"));
        // The new saved search is first; its category label holds the chosen place, and its count
        // of 1 matches the single result above.
        AgentModel analyst = jobs.presenter.savedResults.get(0);
        assertEquals("Minneapolis, MN", analyst.category.label);
        assertEquals(1, analyst.count);
    }

    @Test
    public void searchLinksOpenAllJobsWithTheirSearch() {
        // Signing in first starts StubServer and fills its state, so the agents array exists to
        // edit.
        openAllJobs();
        // The saved search also holds a major that the school no longer lists: it gets no label.
        synchronized (StubServer.start()) {
            // Adds a major value the school's majors do not contain to the first saved search's
            // filters.
            StubServer.start().state().getAsJsonArray("agents").get(0).getAsJsonObject()
                    .getAsJsonObject("filters").getAsJsonArray("major").add("retired_major");
        }
        // A new process, so each link starts the app cold instead of reaching a running screen.
        app.newProcess();
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/jobs/search?agent_id=601")));
        JobSearchFragment jobs = (JobSearchFragment) ((MainActivity) app.current).currentFragment;
        assertEquals(List.of("Data Analyst Intern", "Embedded Systems Intern"), titles(jobs));
        // Only "Computer Science" is in major_picks_text: the unlisted value adds nothing to the
        // label.
        assertTrue(jobs.getFilterJson(), jobs.getFilterJson().contains("\"major_picks_text\":\"Computer Science\""));

        app.newProcess();
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/jobs/search?keywords=nurse"
                + "&location_keywords=Rochester%2C%20MN&location_keywords_value=discovery:85923603&layer=locality&distance=50&job_type=full_time")));
        jobs = (JobSearchFragment) ((MainActivity) app.current).currentFragment;
        assertEquals(List.of("Registered Nurse Residency"), titles(jobs));

        // A link whose distance was left empty keeps the default distance.
        app.newProcess();
        // Same single result as the link with distance=50 above.
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/jobs/search?keywords=nurse&distance=")));
        jobs = (JobSearchFragment) ((MainActivity) app.current).currentFragment;
        assertEquals(List.of("Registered Nurse Residency"), titles(jobs));
    }

    @Test
    public void filterScreenSortsAndExcludesAppliedJobs() {
        JobSearchFragment jobs = openAllJobs();
        JobFilterActivity filter = openFilters(jobs);
        // The fields of jobs/filter-structure, named.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Majors", "Position type", "Industry")));
        // The notify box is checked, yet the applied string below holds only the exclude filter:
        // it adds nothing to the query.
        filter.getBinding().notifyCheckBox.setChecked(true);
        filter.getBinding().endText.performClick();
        assertEquals("&filters%5Bexclude_applied_jobs%5D=1", apply(filter));
        // jdoe applied to 2002 and 2005; the rest by deadline, soonest first.
        assertEquals(List.of("Data Analyst Intern", "Embedded Systems Intern", "Student Teacher - Mathematics",
                "Financial Analyst", "Registered Nurse Residency"), titles(jobs));
    }

    @Test
    public void majorsPicklistNarrowsTheSearchToThePickedMajors() {
        JobSearchFragment jobs = openAllJobs();
        JobFilterActivity filter = openFilters(jobs);
        // addressText is the field that opens the majors picklist, as the PickListActivity cast
        // shows.
        filter.getBinding().addressText.performClick();
        PickListActivity picks = (PickListActivity) app.settle();
        List<String> names = new ArrayList<>();
        for (app.picklist.ItemStore.Entry entry : picks.getAdapter().getItems()) names.add(entry.name);
        // The top level lists groups; a tap on a group shows its majors in the same list.
        assertEquals(List.of("Engineering", "Sciences", "Business", "Education", "Nursing"), names);
        tapRow(picks.getBinding().itemList, 0);
        // The second tap at row 0 acts on the list as it stands after the first tap, picking the
        // first major in Engineering; back then returns to the groups.
        tapRow(picks.getBinding().itemList, 0);
        app.back();
        // Row 4 is Nursing on the group list; a second back leaves the picklist for the filter
        // screen.
        tapRow(picks.getBinding().itemList, 4);
        app.back();
        assertEquals(filter, app.current);
        assertEquals("Computer Engineering, Nursing", filter.getBinding().addressText.getText().toString());
        // Picks join with %2C (an encoded comma) into one major filter, in the order picked.
        assertEquals("&filters%5Bmajor%5D=computer_engineering%2Cnursing", apply(filter));
        // Jobs matching either picked major.
        assertEquals(List.of("Embedded Systems Intern", "Software Engineer I", "Registered Nurse Residency"), titles(jobs));
    }

    @Test
    public void locationSearchPicksAPlaceAndTheDistanceNarrowsTheSearch() {
        JobSearchFragment jobs = openAllJobs();
        JobFilterActivity filter = openFilters(jobs);
        // overlayLayout opens location search, as the LocationSearchActivity cast shows.
        filter.getBinding().overlayLayout.performClick();
        LocationSearchActivity places = (LocationSearchActivity) app.settle();
        // jdoe's recent location from the server.
        assertTrue(app.texts().toString(), app.texts().contains("Rochester, MN"));
        places.getBinding().searchInput.setText("Roch");
        app.settle();
        // "Roch" gives two suggestions; the first is picked and back returns to the filter screen.
        assertEquals(2, places.getResultAdapter().getSuggestions().size());
        tapRow(places.getBinding().resultsList, 0);
        app.back();
        // websiteText shows the chosen place on the filter screen.
        assertEquals("Rochester, MN", filter.getBinding().websiteText.getText().toString());
        filter.getBinding().descriptionText.performClick();
        apply(filter);
        // Nearest first within 50 miles of Rochester: Rochester itself, then Northfield (46 miles).
        assertEquals(List.of("Registered Nurse Residency", "Student Teacher - Mathematics"), titles(jobs));
    }

    @Test
    public void agentModelBuildsTheQueryOfASavedSearchsFilters() {
        AgentModel agent = new AgentModel("7");
        // Filters as a saved search stores them, including the display-only major_picks_text.
        agent.filtersJson = "{\"industry\":[\"finance\"],\"major\":[\"a\",\"b\"],\"exclude_applied_jobs\":true,"
                + "\"symp_remote_onsite\":\"remote\",\"major_picks_text\":\"A, B\"}";
        // Output order is major, industry, exclude, remote/onsite regardless of JSON order; true
        // becomes 1, the list joins with %2C, and major_picks_text is left out.
        assertEquals("&filters%5Bmajor%5D=a%2Cb&filters%5Bindustry%5D=finance&filters%5Bexclude_applied_jobs%5D=1"
                + "&filters%5Bsymp_remote_onsite%5D=remote", agent.toQueryString());
        agent.filtersJson = "{}";
        // No filters give an empty string, not a lone "&".
        assertEquals("", agent.toQueryString());
    }
}
