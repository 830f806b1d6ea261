package measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Receives the trigger URIs: stores them in the reference and wakes whoever waits on it. */
public final class TriggerUriCallback {
    public final AtomicReference reference;

    public TriggerUriCallback(AtomicReference reference) {
        this.reference = reference;
    }

    @SuppressWarnings("unchecked")
    public void onTriggerUris(List uris) {
        synchronized (this.reference) {
            this.reference.set(uris);
            this.reference.notifyAll();
        }
    }
}
