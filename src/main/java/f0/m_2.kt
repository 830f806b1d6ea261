package f0

/** Flow operator actions under their short names. */
interface m_2 {
    /** The action of onCompletion: run with the collector and the cause the flow ended with (null when it completed). */
    fun interface d {
        suspend fun a(collector: V6.x_2, cause: Throwable?)
    }
}
