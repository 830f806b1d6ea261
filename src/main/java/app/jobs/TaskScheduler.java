package app.jobs;

import java.util.concurrent.Executor;

import app.callback.Runner;
import app.eventstore.EventStore;

/** Makes sure every context with stored events has its upload scheduled (after a restart, say). */
public final class TaskScheduler {
    public final Executor runExecutor;
    public final EventStore tasks;
    public final WorkScheduler executor;
    public final Runner guard;

    public TaskScheduler(Executor runExecutor, EventStore tasks, WorkScheduler executor, Runner guard) {
        this.runExecutor = runExecutor;
        this.tasks = tasks;
        this.executor = executor;
        this.guard = guard;
    }

    /** Schedules attempt 1 for every context that has stored events, inside the store's critical section. */
    public void ensureContextsScheduled() {
        this.runExecutor.execute(() -> this.guard.run(new JobDetailsHandler(this, 0)));
    }
}
