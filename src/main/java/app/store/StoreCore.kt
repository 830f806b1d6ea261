package app.store

import app.stream.EventSink

/** The step types of a value store's update stream. */
interface StoreCore {
    /** Handles one value, emitting what it makes to the collector; false ends the stream. */
    fun interface Action {
        suspend fun invoke(collector: EventSink, value: Any?): Boolean
    }
}
