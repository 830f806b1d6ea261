package session;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import app.util.io.CrashTask;
import queue.CrashQueue;

/**
 * Analytics listener for crash reports: events that crash reporting logged itself (origin "clx")
 * go to the event task, all others to the breadcrumb queue.
 */
public final class CrashSession implements AnalyticsConnector.AnalyticsConnectorListener {
    public CrashQueue queue;
    public CrashTask task;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        if (extras == null) {
            return;
        }
        String name = extras.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        if ("clx".equals(params.getString("_o"))) {
            CrashTask task = this.task;
            if (task != null) {
                task.onEvent(name, params);
            }
        } else {
            CrashQueue queue = this.queue;
            if (queue != null) {
                queue.onEvent(name, params);
            }
        }
    }
}
