package app.eventstore;

import runtime.EventContext;
import transport.TransportContext;

/** An event read back from the store: its row id, the context it belongs to and the event itself. */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTask();

    public abstract EventContext getContext();
}
