package app.streamcontrol

import java.util.concurrent.CancellationException

/** Stops a stream's collection early; [owner] is the sink that stopped it. */
class SuspendSignal(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
