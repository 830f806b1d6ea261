package app.stream

/** Receives the values of an EventStream (kotlinx's FlowCollector). */
interface EventSink {
    suspend fun emit(value: Any?)
}
