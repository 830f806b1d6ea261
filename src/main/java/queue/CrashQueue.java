package queue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.CrashListener;

/**
 * Turns analytics events into crash-report breadcrumbs ("$A$:" and a JSON object with the event
 * name and parameters) and passes each one to every registered listener.
 */
public final class CrashQueue implements x3.b_2 {
    public final List<CrashListener> listeners = new ArrayList<>();

    public synchronized void register(CrashListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void f(x3.a_2 handler) {
        register(handler);
    }

    public synchronized void onEvent(String name, Bundle params) {
        String breadcrumb;
        try {
            JSONObject parameters = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    parameters.put(key, params.get(key));
                }
            }
            JSONObject event = new JSONObject();
            event.put("name", name);
            event.put("parameters", parameters);
            breadcrumb = "$A$:" + event;
        } catch (JSONException e) {
            return;
        }
        for (CrashListener listener : this.listeners) {
            listener.handleBreadcrumb(breadcrumb);
        }
    }
}
