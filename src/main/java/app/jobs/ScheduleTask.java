/*
 * When e() runs, schedules the stored TransportContext in the Uploader's event store at the
 * clock's current time plus delayMillis, then returns null.
 */
package app.jobs;

import transport.TransportContext;

public final class ScheduleTask implements Q1.b_2.a_2 {

    public final Uploader service;
    public final TransportContext job;
    public final long delayMillis;

    public ScheduleTask(Uploader service, TransportContext job, long delayMillis) {
        this.service = service;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object e() {
        Uploader uploader = this.service;
        // For example, now 1000 and delay 500 schedule the job for 1500.
        long nextCallTime = uploader.clock.now() + this.delayMillis;
        TransportContext transportJob = this.job;
        uploader.eventStore.schedule(nextCallTime, transportJob);
        return null;
    }
}
