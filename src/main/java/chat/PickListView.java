package chat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs socket tasks one after another off the calling thread, so frames go out in the order the
 * tasks were handed in.
 */
public final class PickListView {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PickListView() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
