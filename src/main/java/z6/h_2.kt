package z6

/**
 * Kotlin's CoroutineContext under its short name. A type alias, so that any context passes where
 * the code names this one.
 */
typealias h_2 = kotlin.coroutines.CoroutineContext
