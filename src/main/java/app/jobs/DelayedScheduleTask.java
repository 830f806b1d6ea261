/*
 * Runs as one unit of work: it deletes the given events from the uploader's event store, then
 * schedules the transport context to run again after the delay, and returns null.
 */
package app.jobs;

import app.callback.Runner;
import app.eventstore.EventStore;
import transport.TransportContext;

public final class DelayedScheduleTask implements Runner.Work {

    public final Uploader scheduler;
    public final Iterable items;
    public final TransportContext trigger;
    public final long delayMillis;

    public DelayedScheduleTask(
            Uploader scheduler, Iterable items, TransportContext trigger, long delayMillis) {
        this.scheduler = scheduler;
        this.items = items;
        this.trigger = trigger;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object compute() {
        Uploader uploader = this.scheduler;
        uploader.eventStore.deleteAll(this.items);

        EventStore eventStore = uploader.eventStore;
        // The run time is the clock's current value plus the delay: now 1000 with delayMillis
        // 30000 schedules at 31000.
        eventStore.schedule(
                uploader.clock.now() + this.delayMillis,
                this.trigger);

        return null;
    }
}
