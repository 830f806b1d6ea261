package app.stream

import app.store.StoreCore
import app.streamcontrol.SuspendSignal

/**
 * Hands each value with [collector] to [action]; once the action answers false, stops the
 * collection by throwing a [SuspendSignal] owned by this sink.
 */
class ForwardingSink(private val action: StoreCore.Action, private val collector: EventSink) : EventSink {
    override suspend fun emit(value: Any?) {
        if (!action.invoke(collector, value)) {
            throw SuspendSignal(this)
        }
    }
}
