/*
 * Immutable result of reading one stored event: its row id, its transport context and the event,
 * returned through the PersistedEvent getters. The constructor throws NullPointerException on a
 * null context or event, so getTask and getContext never return null. The id is a primitive, so it
 * cannot be null. toString lists all three fields for logging.
 */
package app.eventstore;

import runtime.EventContext;
import transport.TransportContext;

/** The PersistedEvent the store hands out. */
public final class PersistedEventWithContext extends PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventContext event;

    public PersistedEventWithContext(long id, TransportContext transportContext, EventContext event) {
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public TransportContext getTask() {
        return this.transportContext;
    }

    @Override
    public EventContext getContext() {
        return this.event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
