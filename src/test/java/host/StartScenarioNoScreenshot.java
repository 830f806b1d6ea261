package host;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start without the screenshot, for a machine where Robolectric's native graphics can't start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StartScenarioNoScreenshot extends StartScenario {
    @Override
    protected boolean screenshots() {
        return false;
    }
}
