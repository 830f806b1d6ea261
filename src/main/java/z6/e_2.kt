package z6

/**
 * Kotlin's Continuation under its short name. A type alias, so that any continuation passes
 * where the code names this one.
 */
typealias e_2 = kotlin.coroutines.Continuation<Any?>
