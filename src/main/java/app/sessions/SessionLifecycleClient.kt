package app.sessions

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

/**
 * The sessions library's client of its lifecycle service: lifecycle messages go to the service's
 * messenger once bound, and wait in queue (at most 20) until then.
 */
class SessionLifecycleClient(val backgroundDispatcher: CoroutineContext) {
    var messenger: Messenger? = null
    val queue = LinkedBlockingDeque<Message>(MAX_QUEUED_MESSAGES)

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, serviceBinder: IBinder?) {
            messenger = Messenger(serviceBinder)
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            messenger = null
        }
    }

    fun bindToService(binder: c4.V_2) {
        binder.bindToService(Messenger(Handler(Looper.getMainLooper())), serviceConnection)
    }

    /** The latest of the messages with what == code, or null when there is none. */
    fun createMessage(events: List<Message>, code: Int): Message? =
        events.filter { it.what == code }.maxByOrNull { it.`when` }

    companion object {
        const val MAX_QUEUED_MESSAGES = 20
    }
}
