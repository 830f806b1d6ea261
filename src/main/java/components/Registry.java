package components;

import com.google.firebase.components.ComponentContainer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components a factory builds from: get resolves a dependency by type through the container.
 * It also collects a set of values lazily: registrations (deferred.DeferredRegistration) wait in
 * pending until values exists, and are resolved straight into values after that.
 */
public class Registry {
    public final ComponentContainer container;
    public volatile Set values;
    public final Set pending = Collections.newSetFromMap(new ConcurrentHashMap());

    public Registry(ComponentContainer container) {
        this.container = container;
    }

    public <T> T get(Class<T> type) {
        return this.container.get(type);
    }

    /** Creates values from every pending registration; later registrations go straight into it. */
    public synchronized void resolve() {
        if (this.values != null) {
            return;
        }
        Set resolved = Collections.newSetFromMap(new ConcurrentHashMap());
        for (Object registration : this.pending) {
            resolved.add(((deferred.DeferredRegistration) registration).get());
        }
        this.pending.clear();
        this.values = resolved;
    }
}
