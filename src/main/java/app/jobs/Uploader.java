package app.jobs;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import app.callback.Runner;
import app.eventstore.EventStore;
import app.eventstore.PersistedEvent;
import logging.Logger2;
import time.Clock;
import transport.TransportContext;

/**
 * Uploads the stored events of a transport context to its backend, in batches, and records the
 * outcome: sent events are deleted, and a failed attempt is scheduled again.
 */
public final class Uploader {
    /** The most recently built uploader; the job service uploads through it. */
    public static volatile Uploader instance;

    public final Context context;
    public final J1.e_2 backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler rescheduler;
    public final Executor executor;
    public final Runner runner;
    public final Clock clock;
    public final Clock uptimeClock;
    /** The client health metrics store. */
    public final P1.c_2 i;

    public Uploader(Context context, J1.e_2 backendRegistry, EventStore eventStore, WorkScheduler rescheduler,
            Executor executor, Runner runner, Clock clock, Clock uptimeClock, P1.c_2 i) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.rescheduler = rescheduler;
        this.executor = executor;
        this.runner = runner;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.i = i;
        instance = this;
    }

    /** Runs the upload on the executor; callback runs when it is over, whatever the outcome. */
    public void upload(TransportContext transportContext, int attemptNumber, Runnable callback) {
        this.executor.execute(new ConnectivityCheckTask(this, transportContext, attemptNumber, callback));
    }

    /**
     * Sends batch after batch while the context has stored events. A transient failure keeps the
     * batch and schedules attempt attemptNumber + 1; any other answer removes the batch and sets
     * the time of the next request.
     */
    public void upload(TransportContext transportContext, int attemptNumber) {
        TransportBackend backend = this.backendRegistry.get(transportContext.backendName);
        while (((Boolean) this.runner.run(new SchoolResponseHandler(0, this, transportContext))).booleanValue()) {
            Iterable events = (Iterable) this.runner.run(new CallbackHandler(0, this, transportContext));
            if (!events.iterator().hasNext()) {
                return;
            }
            int status;
            long nextRequestWaitMillis = 0L;
            if (backend == null) {
                Logger2.debug("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
                status = 400;
            } else {
                G1.c_2.b_2 response = backend.send(events, transportContext.extras);
                status = response.a;
                nextRequestWaitMillis = response.c;
            }
            if (status >= 500 || status == 429) {
                this.runner.run(new ScheduleTask(this, transportContext, 0L));
                this.rescheduler.schedule(transportContext, attemptNumber + 1);
                return;
            }
            if (status == 400) {
                recordDropped(events);
            }
            this.runner.run(new DelayedScheduleTask(this, events, transportContext, nextRequestWaitMillis));
        }
    }

    private void recordDropped(Iterable events) {
        HashMap<String, Integer> countsBySource = new HashMap<>();
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            String source = ((PersistedEvent) iterator.next()).getContext().transportName;
            Integer count = countsBySource.get(source);
            countsBySource.put(source, count == null ? 1 : count + 1);
        }
        this.runner.run(new EmployerCallback(0, this, countsBySource));
    }
}
