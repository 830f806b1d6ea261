/*
 * Keeps pending topic operations in memory, loaded from a comma-separated string stored in
 * SharedPreferences, and guards the deque by locking on it. load builds a queue and fills it from
 * the stored string. peekNext reads the head without removing it. removeTopic drops a matching
 * entry and, only when one was removed, hands a QueueTask to the executor.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.tasks.QueueTask;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TopicQueue {
    public TopicQueue(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.prefs = prefs;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public final SharedPreferences prefs;

    public final String queueKey;
    public final String separator;
    public final ScheduledThreadPoolExecutor executor;

    public final ArrayDeque<String> pendingTopics = new ArrayDeque<>();

    public static TopicQueue load(
            SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        TopicQueue queue = new TopicQueue(prefs, executor);

        synchronized (queue.pendingTopics) {
            queue.pendingTopics.clear();

            String raw = queue.prefs.getString(queue.queueKey, "");
            // A stored value without a comma loads nothing, so a lone entry "a" is ignored; "a,b,"
            // splits with limit -1 into "a", "b" and "", and the empty piece is skipped.
            if (!TextUtils.isEmpty(raw) && raw.contains(queue.separator)) {
                String[] parts = raw.split(queue.separator, -1);
                if (parts.length == 0) {
                    Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String entry : parts) {
                    if (!TextUtils.isEmpty(entry)) {
                        queue.pendingTopics.add(entry);
                    }
                }
            }
        }
        return queue;
    }

    public final String peekNext() {
        synchronized (this.pendingTopics) {
            return (String) this.pendingTopics.peek();
        }
    }

    /**
     * The removal and the scheduling happen under the same lock, so a QueueTask is queued only for
     * a removal that actually took place.
     */
    public final boolean removeTopic(Object topic) {
        synchronized (this.pendingTopics) {
            boolean result = this.pendingTopics.remove(topic);
            if (result) {
                this.executor.execute(new QueueTask(this, 2));
            }
            return result;
        }
    }
}
