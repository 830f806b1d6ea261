/*
 * Holds an executor and a map of tasks by key; ResponseHandler.i removes entries while locking the
 * registry.
 */
package app.messaging;

import androidx.collection.ArrayMap;

import java.util.concurrent.ExecutorService;

public final class TaskRegistry {
    public TaskRegistry(ExecutorService executor) {
        this.executor = executor;
    }

    public final ExecutorService executor;
    public final ArrayMap tasks = new ArrayMap<>();
}
