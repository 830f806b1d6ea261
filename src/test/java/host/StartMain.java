/*
 * Runs StartScenario with JUnit, prints every failure's trace to stderr, and exits with 0 or 1
 * depending on whether the last run passed.
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command runs this (exec:exec@start): StartScenario under Robolectric. */
public final class StartMain {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartScenario.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // The wasSuccessful check comes first, so get(0) is read only when a failure exists; only
        // that first trace decides whether the run is retried.
        if (!r.wasSuccessful() && r.getFailures().get(0).getTrace().contains("NativeRuntimeLoader")) {
            System.out.println("native graphics did not start on this machine: the start runs again without the screenshot");
            r = JUnitCore.runClasses(StartScenarioNoScreenshot.class);
            for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
