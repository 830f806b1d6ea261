package app.context

/** Provides the backend that queued crash and event reports are sent through. */
interface CrashQueue {
    fun get(): Any?
}
