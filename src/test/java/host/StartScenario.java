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
 * System properties start.data (a deep link), start.extras (key=value,key=value) and start.grant
 * (permissions the user has granted, e.g. ACCESS_FINE_LOCATION) are optional.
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
        String data = System.getProperty("start.data", "");
        String extras = System.getProperty("start.extras", "");
        AppRunner app = new AppRunner();
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                        .grantPermissions("android.permission." + permission);
            }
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
}
