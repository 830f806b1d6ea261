/*
 * Keeps a list of change callbacks and calls each one on notifyChange; adding, removing and
 * copying all lock the list itself.
 */
package e0;

import java.util.ArrayList;
import java.util.List;

import app.observable.ChangeCallback;

/** Data binding's BaseObservable under its short name: tells its callbacks when a value changes. */
public class a_2 {
    private final List<ChangeCallback> callbacks = new ArrayList<>();

    /** addOnPropertyChangedCallback. */
    public void addCallback(ChangeCallback callback) {
        synchronized (callbacks) {
            // A callback added twice is kept once and so called once per change.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /** removeOnPropertyChangedCallback. */
    public void removeCallback(ChangeCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** notifyChange. */
    public void notifyChange() {
        List<ChangeCallback> copy;
        synchronized (callbacks) {
            // Callbacks run on a copy, outside the lock, so one may add or remove callbacks while
            // being notified.
            copy = new ArrayList<>(callbacks);
        }
        for (ChangeCallback callback : copy) {
            callback.onChanged();
        }
    }
}
