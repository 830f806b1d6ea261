package reporting;

import java.util.ArrayList;
import java.util.List;

import listeners.CrashListener;
import queue.CrashQueue;
import app.util.io.CrashTask;

/**
 * Crash-report side of the analytics link. Breadcrumb listeners wait in listeners until analytics
 * becomes available; then the breadcrumb queue and the event task are set here.
 */
public final class CrashReporter {
    public final List<CrashListener> listeners = new ArrayList<>();
    /** The breadcrumb source: one that registers nobody (x3.c_2) until analytics is available. */
    public x3.b_2 queue = new x3.c_2();
    public CrashTask task;
}
