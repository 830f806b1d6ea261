package app.stream

/** A cold stream of values, emitted to a sink on collect (kotlinx's Flow). */
interface EventStream {
    suspend fun collect(collector: EventSink)
}
