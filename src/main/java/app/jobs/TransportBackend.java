package app.jobs;

/** A destination that events are sent to. */
public interface TransportBackend {
    /**
     * Sends the events (PersistedEvent) with the context's extras. The answer's a is the HTTP
     * status (500 when the server could not be reached) and c the wait before the next request.
     */
    G1.c_2.b_2 send(Iterable events, byte[] extras);
}
