package app.messaging;

import java.util.concurrent.ExecutorService;

public final class TaskRegistry {
    public TaskRegistry(ExecutorService executor) {
        this.executor = executor;
    }

    public final ExecutorService executor;
    /**
     * Guarded by this registry's monitor, which ResponseHandler.i locks.
     */
    public final u.a_2 tasks = new u.a_2<>();
}
