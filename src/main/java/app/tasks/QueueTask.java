/*
 * Writes a TopicQueue's pending topics to its SharedPreferences under its key as one string.
 */
package app.tasks;

import android.content.SharedPreferences;

import app.messaging.TopicQueue;

/** Saves a TopicQueue's pending topics to its preferences, joined by its separator. */
public final class QueueTask implements Runnable {
    public final TopicQueue queue;
    public final int kind;

    public QueueTask(TopicQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        TopicQueue queue = this.queue;
        StringBuilder serialized = new StringBuilder();
        // Locked on pendingTopics while reading it. A separator follows every topic, so "a" and
        // "b" with "," become "a,b,".
        synchronized (queue.pendingTopics) {
            for (String topic : queue.pendingTopics) {
                serialized.append(topic).append(queue.separator);
            }
        }
        SharedPreferences.Editor editor = queue.prefs.edit();
        editor.putString(queue.queueKey, serialized.toString());
        // commit writes to disk before returning, on whatever thread runs this task.
        editor.commit();
    }
}
