package app.jobs;

import persistence.EventStore;
import sync.SyncGuard;
import transport.TransportContext;

/**
 * Deletes the given events, then schedules the next run for trigger.
 */
public final class DelayedScheduleTask implements SyncGuard.Work {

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
        // Deletion happens first. The due time is read afterwards, so it is the current clock
        // value plus delayMillis.
        uploader.store.deleteAll(this.items);

        EventStore eventStore = uploader.store;
        eventStore.schedule(
                uploader.clock.now() + this.delayMillis,
                this.trigger);

        return null;
    }
}
