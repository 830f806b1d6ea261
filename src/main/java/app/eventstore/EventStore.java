package app.eventstore;

import transport.TransportContext;

/** Stored events waiting for upload, with the time of each context's next upload. */
public interface EventStore {
    /** Removes the given events (PersistedEvent) from the store. */
    void deleteAll(Iterable events);

    /** Records when the next upload for the context may run, in epoch milliseconds. */
    void schedule(long timestampMs, TransportContext transportContext);

    boolean hasPendingEvents(TransportContext transportContext);

    /** The next batch of events (PersistedEvent) stored for the context, up to the batch limit. */
    Iterable countEvents(TransportContext transportContext);

    /** The contexts that have stored events. */
    Iterable<TransportContext> pending();

    /** Removes events older than the clean-up age and returns how many were removed. */
    int cleanUp();

    /** The client metrics: events dropped per log source and reason, the time window and the storage use. */
    Object read();
}
