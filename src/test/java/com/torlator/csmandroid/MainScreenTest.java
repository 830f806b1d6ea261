/*
 * Drives the screen shown after sign-in through AppRunner under Robolectric. Each test signs in
 * with logIn, switches bottom-navigation tabs with select or taps rows, and then checks the
 * fragment shown, the visible texts, or the JSON state that StubServer keeps. The helpers
 * serverFavorites and dismissedOnServer read that state while holding the lock on the object
 * StubServer.start() returns. row searches the view tree for a job's row inside a Discover
 * carousel. Every click or tab switch is followed by app.settle() before its effects are asserted.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.click2.DiscoverFragment;
import app.jobs.list.JobListAdapter;
import app.jobs.list.TrackFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;

/** The main screen after a login: its tabs, Discover and Home, and the links it routes. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The host that sign-in uses, and also the host part of the job link in the deep-link test.
     */
    private static final String HOST = "northfield-university.example";
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own AppRunner.
     */
    private final AppRunner app = new AppRunner();

    /**
     * The cast fails with ClassCastException if sign-in ends on any screen other than
     * MainActivity, which stops the test at its first step.
     */
    private MainActivity logIn() {
        return (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
    }

    /**
     * Settling after the selection lets the tab switch finish before the caller reads
     * main.currentFragment.
     */
    private void select(MainActivity main, int tab) {
        main.getBinding().bottomNav.setSelectedItemId(tab);
        app.settle();
    }

    /** The job ids that the server keeps as jdoe's favourites. */
    private static List<String> serverFavorites() {
        // Only entries whose account is 1001 are collected, so favourites of other accounts in the
        // shared state are skipped. A job favourited twice would be listed twice.
        List<String> ids = new ArrayList<>();
        // Takes the same monitor as every other state read in these tests, so the JSON is not
        // walked while other code holding that lock changes it.
        synchronized (StubServer.start()) {
            for (JsonElement f : StubServer.start().state().getAsJsonArray("job_favorites")) {
                JsonObject o = f.getAsJsonObject();
                if (o.get("account").getAsString().equals("1001")) ids.add(o.get("job").getAsString());
            }
        }
        return ids;
    }

    /** The row of the first carousel that holds a job with this title, scrolled into view. */
    private View row(View view, String title) {
        // Only a RecyclerView backed by an ItemAdapter counts as a carousel. Other view groups are
        // searched depth-first in child order, so the first carousel in that order that holds the
        // title wins. A carousel without the title yields null, and the search goes on to its
        // siblings.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.click2.ItemAdapter) {
            RecyclerView carousel = (RecyclerView) view;
            List<app.jobs2.Job> jobs = ((app.click2.ItemAdapter) carousel.getAdapter()).getItems();
            for (int i = 0; i < jobs.size(); i++) {
                if (jobs.get(i).title.equals(title)) {
                    // findViewHolderForAdapterPosition returns null for an item that is not laid
                    // out. The scroll and settle make sure the holder exists before its itemView
                    // is read.
                    carousel.scrollToPosition(i);
                    app.settle();
                    return carousel.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        // Callers dereference the result directly, so a title that no carousel holds fails the
        // test with a NullPointerException.
        return null;
    }

    @Test
    public void loginShowsDiscoverFilledAndEachTabOpens() {
        MainActivity main = logIn();
        assertTrue(main.currentFragment instanceof DiscoverFragment);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Spring Career & Internship Fair"));
        assertTrue(texts.toString(), texts.contains("Data Analyst Intern"));
        // jdoe has three unread notifications: the count shows on Discover.
        assertTrue(texts.toString(), texts.contains("3"));
        // tabs and shown are paired by index: the tab at index i must show the fragment class at
        // index i.
        int[] tabs = {R.id.home, R.id.all_jobs, R.id.events, R.id.more, R.id.discover};
        Class<?>[] shown = {TrackFragment.class, app.jobs3.JobSearchFragment.class,
                app.events.filter.EventsListFragment.class, app.more.MoreFragment.class, DiscoverFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            select(main, tabs[i]);
            assertEquals(shown[i], main.currentFragment.getClass());
            // isResumed proves that the fragment is active, not merely attached.
            assertTrue(main.currentFragment.isResumed());
        }
        assertTrue(app.texts().contains("Data Analyst Intern"));
    }

    @Test
    public void settingsWithoutEventModulesHideTheEventsTab() {
        synchronized (StubServer.start()) {
            // Switches every flag under the default settings' eventModule to false before sign-in,
            // so the settings the app receives have no event module turned on.
            JsonObject modules = StubServer.start().state().getAsJsonObject("app_settings").getAsJsonObject("default").getAsJsonObject("eventModule");
            for (String key : modules.keySet()) modules.addProperty(key, false);
        }
        MainActivity main = logIn();
        // findItem returns null only when the item is not in the menu, so the Events entry is
        // removed, not merely hidden. Home must still be present.
        assertNull(main.getBinding().bottomNav.getMenu().findItem(R.id.events));
        assertTrue(main.getBinding().bottomNav.getMenu().findItem(R.id.home) != null);
    }

    /**
     * Matches on the job id alone, whatever the account. The |= form visits every entry even after
     * a match.
     */
    private static boolean dismissedOnServer(String id) {
        boolean dismissed = false;
        synchronized (StubServer.start()) {
            for (JsonElement d : StubServer.start().state().getAsJsonArray("job_dismissals")) {
                dismissed |= d.getAsJsonObject().get("job").getAsString().equals(id);
            }
        }
        return dismissed;
    }

    @Test
    public void favouriteInDiscoverShowsInHomesFavouriteListAndDismissReachesTheServer() {
        MainActivity main = logIn();
        // Checks first that job 2008 is not a favourite yet, so the later assertion can only pass
        // because of the click.
        assertFalse(serverFavorites().contains("2008"));
        row(main.currentFragment.getView(), "Embedded Systems Intern").findViewById(R.id.job_favorite).performClick();
        app.settle();
        assertTrue(serverFavorites().contains("2008"));
        // The test expects dismissing this row to record a dismissal for job id 2007.
        row(main.currentFragment.getView(), "Student Teacher - Mathematics").findViewById(R.id.job_dismiss).performClick();
        app.settle();
        assertTrue(dismissedOnServer("2007"));
        select(main, R.id.home);
        TrackFragment home = (TrackFragment) main.currentFragment;
        // Tab index 1 of Home's tab layout is the list expected to hold the saved favourite. The
        // push test below expects the saved_jobs class to select the same index.
        home.binding.tabLayout.getTabAt(1).select();
        app.settle();
        List<String> titles = new ArrayList<>();
        for (app.jobs2.Job job : ((JobListAdapter) home.binding.recyclerView.getAdapter()).getItems()) titles.add(job.title);
        assertTrue(titles.toString(), titles.contains("Embedded Systems Intern"));
    }

    @Test
    public void aDiscoverRowBoundAgainForAnotherJobIsLeftAsItIsWhenTheEarlierJobIsDismissed() {
        MainActivity main = logIn();
        View row = row(main.currentFragment.getView(), "Student Teacher - Mathematics");
        RecyclerView carousel = (RecyclerView) row.getParent();
        app.click2.ItemAdapter adapter = (app.click2.ItemAdapter) carousel.getAdapter();
        RecyclerView.ViewHolder holder = carousel.getChildViewHolder(row);
        int position = holder.getAdapterPosition();
        app.jobs2.Job earlier = adapter.getItems().get(position);
        adapter.bindViewHolder(holder, position);
        // Rebinds to position 1 when the row was at 0, and to 0 otherwise, so the holder always
        // ends up on a different job than before.
        adapter.bindViewHolder(holder, position == 0 ? 1 : 0);
        earlier.notInterested.set(true);
        app.settle();
        assertEquals(1f, row.getAlpha(), 0f);
    }

    @Test
    public void swipesInHomeFavouriteAndDismiss() throws Exception {
        MainActivity main = logIn();
        select(main, R.id.home);
        TrackFragment home = (TrackFragment) main.currentFragment;
        RecyclerView list = home.binding.recyclerView;
        // The swipe callback is found among the RecyclerView's item decorations and its mCallback
        // field is read by reflection. If several ItemTouchHelpers are attached the last one wins.
        // If there is none, swipe stays null and the first onSwiped throws.
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                swipe = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
            }
        }
        JobListAdapter adapter = (JobListAdapter) list.getAdapter();
        // The id is saved before any swipe, because the swipes may reorder or shrink the list.
        String first = adapter.getItems().get(0).jobId;
        // A right swipe must add the job to the server's favourites.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        app.settle();
        assertTrue(serverFavorites().contains(first));
        // The left swipe again acts on position 0, which the test expects to still be the same
        // job. It must remove the favourite and also record a dismissal.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        app.settle();
        assertFalse(serverFavorites().contains(first));
        assertTrue(dismissedOnServer(first));
    }

    @Test
    public void storedTokenAndJobLinkOpenTheMainScreenThenTheJob() {
        logIn();
        // newProcess starts the app afresh while keeping the session stored by the login above.
        // Naming JobDetailActivity in keepClosed lets the test read the detail request from
        // app.started.
        app.newProcess();
        app.keepClosed.add(JobDetailActivity.class.getName());
        // The job id 2008 is the last path segment of the link. The main screen must come up
        // first, and the last started intent must carry job_id 2008.
        app.launch(AppRunner.launcherIntent(Uri.parse("https://" + HOST + "/students/app/jobs/detail/2008")));
        assertTrue(app.current instanceof MainActivity);
        Intent detail = app.started.get(app.started.size() - 1);
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2008", detail.getStringExtra("job_id"));
    }

    @Test
    public void pushExtrasPickTheSection() {
        logIn();
        // Push extras: module jobs with object_class saved_jobs must open Home on tab 1. module_id
        // plays no part in the assertions.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("module", "jobs").putExtra("object_class", "saved_jobs").putExtra("module_id", "2001");
        MainActivity main = (MainActivity) app.launch(push);
        assertTrue(main.currentFragment instanceof TrackFragment);
        assertEquals(1, ((TrackFragment) main.currentFragment).binding.tabLayout.getSelectedTabPosition());
    }
}
