/*
 * Sends the client's pending lifecycle messages to a bound messenger, but only while the session
 * repository holds at least one active session. The client builds one message for each of two
 * kinds from the shared event list, and they go out oldest first. A message that cannot be
 * delivered, or that has no messenger to go to, is put on the client's queue.
 */
package app.sessions

import android.os.Message
import android.os.RemoteException
import d4.c_2 as SessionData
import d4.a_2 as SessionRepository

internal class SendLifecycleEventsJob(
    val client: SessionLifecycleClient,
    val events: ArrayList<Message>
) {
    class MessageWhenComparator : Comparator<Message> {
        override fun compare(o1: Message, o2: Message): Int {
            return compareValues(o1.`when`, o2.`when`)
        }
    }

    suspend fun sendLifecycleEvents() {
        val tmp_sessions = SessionRepository.fetchSessions()
        if (tmp_sessions.isEmpty()) return
        // Sessions exist but every one is inactive, so nothing is sent.
        if (tmp_sessions.values.none(SessionData::isActive)) return
        // Null results are dropped, and sorting by `when` makes the send order follow time, not
        // the order they were built in.
        val messages =
            arrayListOf(
                client.createMessage(events, 2),
                client.createMessage(events, 1)
            ).filterNotNull().sortedWith(MessageWhenComparator())
        val messenger = client.messenger
        val queue = client.queue
        for (event in messages) {
            if (messenger != null) {
                try {
                    messenger.send(event)
                } catch (e: RemoteException) {
                    // Keep the event queued when the service could not receive it
                    queue.offer(event)
                }
            } else {
                queue.offer(event)
            }
        }
    }
}
