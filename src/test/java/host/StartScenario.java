package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (run by StartMain, not by surefire): launches the app through its launcher with the
 * real application class, follows it until it settles, prints the screen and saves a screenshot.
 * System properties start.data (a deep link), start.extras (key=value,key=value), start.grant
 * (permissions the user has granted, e.g. ACCESS_FINE_LOCATION), start.school (the host of the
 * school that the user picked in an earlier session) and start.login (USER:PASSWORD, with which the
 * user then signed in on that school, so the app keeps a token) are optional.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScenario {
    /** Whether this run draws the screen (native graphics). */
    protected boolean screenshots() {
        return true;
    }

    @Test
    public void start() throws Exception {
        // The phone's system creates and binds the app's own services when a screen binds them.
        System.setProperty("robolectric.bindRealServices", "true");
        String data = System.getProperty("start.data", "");
        String extras = System.getProperty("start.extras", "");
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                        .grantPermissions("android.permission." + permission);
            }
        }
        String school = System.getProperty("start.school", "");
        if (!school.isEmpty()) {
            pickedInAnEarlierSession(school);
        }
        AppRunner app = new AppRunner();
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            signedInEarlier(app, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Intent intent = AppRunner.launcherIntent(data.isEmpty() ? null : Uri.parse(data),
                extras.isEmpty() ? new String[0] : extras.split(","));
        Activity shown = app.launch(intent);
        System.out.println("showing: " + (shown == null ? "nothing" : shown.getClass().getName()));
        for (String text : app.texts()) System.out.println("  text: " + text);
        for (Intent pending : app.unresolved) System.out.println("started, not in the build yet: " + pending);
        if (shown != null && screenshots()) {
            File png = new File("target/start-screen.png");
            app.screenshot(png);
            System.out.println("screenshot: " + png.getPath());
        }
    }

    /** An earlier session: the user signed in on the login screen (the app keeps the token). */
    private static void signedInEarlier(AppRunner earlier, String username, String password) {
        earlier.keepClosed.add(com.torlator.csmandroid.ui.main.MainActivity.class.getName());
        com.torlator.csmandroid.ui.login.LoginActivity login =
                (com.torlator.csmandroid.ui.login.LoginActivity) earlier.launch(AppRunner.launcherIntent(null));
        login.getBinding().usernameField.setText(username);
        login.getBinding().passwordField.setText(password);
        login.getBinding().btnElteLor.performClick();
        earlier.settle();
        earlier.keepClosed.clear();
        earlier.newProcess();
    }

    /**
     * An earlier session of the app on this phone: the user went through the intro (answering the
     * location question as start.grant says) and picked the school on this host in school select.
     */
    private static void pickedInAnEarlierSession(String host) {
        AppRunner earlier = new AppRunner();
        android.app.Activity shown = earlier.launch(AppRunner.launcherIntent(null));
        if (shown instanceof com.torlator.csmandroid.ui.LocPermissionActivity) {
            int answer = org.robolectric.RuntimeEnvironment.getApplication().checkSelfPermission(
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            ((com.torlator.csmandroid.ui.LocPermissionActivity) shown).onRequestPermissionsResult(1,
                    new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {answer});
            shown = earlier.settle();
        }
        com.torlator.csmandroid.ui.school_select.ElteLorActivity select =
                (com.torlator.csmandroid.ui.school_select.ElteLorActivity) shown;
        for (schools.School school : select.adapter.getItems()) {
            if (school.url.equals(host)) {
                select.onSchoolSelected(school);
            }
        }
        if (com.torlator.csmandroid.CSMApplication.AppUtils.getSchoolInfo(select) == null) {
            throw new IllegalArgumentException("start.school: the directory has no school on " + host);
        }
        // The session ends here: the login screen it started is not opened.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
