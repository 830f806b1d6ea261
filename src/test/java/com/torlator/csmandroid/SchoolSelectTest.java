/*
 * Exercises ElteLorActivity, the school picker, against the server's directory of nine schools.
 * Searches filter by name words or alias regardless of case and show the empty view when nothing
 * matches, and a location handed to LocationResultHandler reorders the list. Selecting a school
 * persists its Account, sets CSMApplication.currentHost and starts LoginActivity or
 * WebLoginActivity depending on the school; the not-listed button opens FutureClientActivity.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import app.account.Account;
import app.eltelor.ui.LocationResultHandler;
import com.torlator.csmandroid.ui.future_client.FutureClientActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.WebLoginActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;
import host.AppRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import schools.School;

/** Select a school from the stand-in's directory; the "not listed" screen. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSelectTest {
    /**
     * A fresh runner per test; open() launches the picker through it.
     */
    private final AppRunner app = new AppRunner();

    private ElteLorActivity open() {
        return (ElteLorActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(), ElteLorActivity.class));
    }

    /**
     * Collects the displayed names in adapter order, so the assertions check both which schools
     * remain and their order.
     */
    private static List<String> names(ElteLorActivity screen) {
        List<String> out = new ArrayList<>();
        for (School school : screen.adapter.getItems()) out.add(school.name);
        return out;
    }

    @Test
    public void listsFiltersAndSortsTheDirectorysSchools() {
        ElteLorActivity screen = open();
        // With no query the whole directory is shown.
        assertEquals(9, names(screen).size());
        screen.binding.searchInput.setText("lakeside");
        app.settle();
        assertEquals(List.of("Lakeside College", "Lakeside State University"), names(screen));
        // The expected match shows that query words need not appear side by side or in full in the
        // name.
        screen.binding.searchInput.setText("gulf tech");
        app.settle();
        assertEquals(List.of("Gulf Coast Institute of Technology"), names(screen));
        // Typed with capitals, by name or by alias.
        for (String query : new String[] {"Desert", "DSC"}) {
            screen.binding.searchInput.setText(query);
            app.settle();
            assertEquals(List.of("Desert Springs College"), names(screen));
        }
        screen.binding.searchInput.setText("Atlantis");
        app.settle();
        // A query that matches nothing shows the empty view instead of rows.
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        // The query is cleared first so the location ordering covers the full list rather than a
        // filtered one.
        screen.binding.searchInput.setText("");
        Location boston = new Location("test");
        boston.setLatitude(42.36);
        boston.setLongitude(-71.06);
        // The location goes straight to the handler the screen uses for location results, with no
        // location request involved.
        new LocationResultHandler(screen).invoke(boston);
        app.settle();
        assertEquals("Harbor City College", names(screen).get(0));
        // Checking a late position as well as the first shows the whole list was reordered, not
        // just the nearest school moved up.
        assertEquals("Pacific Coast University", names(screen).get(7));
    }

    @Test
    public void pickingASchoolStoresItAndOpensTheLogin() {
        ElteLorActivity screen = open();
        School lakeside = null;
        // A plain scan by name; if no school matches, null reaches onSchoolSelected.
        for (School school : screen.adapter.getItems()) if (school.name.equals("Lakeside College")) lakeside = school;
        screen.onSchoolSelected(lakeside);
        // getSchoolInfo reads back what the selection persisted, proving it was stored and not
        // only held in memory.
        Account stored = CSMApplication.AppUtils.getSchoolInfo(RuntimeEnvironment.getApplication());
        assertEquals("lakeside-college.example", stored.url);
        assertEquals("lakeside-college.example", CSMApplication.currentHost);
        // The started intent is read without launching the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSchoolThatSignsInOnTheWebOpensTheWebLogin() {
        ElteLorActivity screen = open();
        School lakesideState = null;
        for (School school : screen.adapter.getItems()) if (school.name.equals("Lakeside State University")) lakesideState = school;
        screen.onSchoolSelected(lakesideState);
        // The same selection call branches on the school: this one needs the web sign-in screen.
        assertEquals(WebLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notListedOpensTheFutureClientScreen() {
        ElteLorActivity screen = open();
        screen.binding.notListedButton.performClick();
        app.settle();
        // app.current is the activity the runner settled on after the click.
        assertTrue(app.current instanceof FutureClientActivity);
    }
}
