package app.ranking;

import java.util.concurrent.Executor;

/** A session that hands its result to listeners through its queue while it is enabled. */
public final class RankingSession {
    public volatile boolean enabled;
    public final Queue queue;

    public RankingSession(Executor executor) {
        this.queue = new Queue(executor);
        this.enabled = true;
    }

    /** Runs queued callbacks, in order, on the session's executor. */
    public static final class Queue {
        public final Executor executor;

        public Queue(Executor executor) {
            this.executor = executor;
        }

        public void enqueue(Runnable callback) {
            this.executor.execute(callback);
        }
    }
}
