package continuations

import kotlin.coroutines.Continuation

/**
 * A compiled suspend block that can make a fresh continuation of itself for a receiver value and
 * a completion (Kotlin's BaseContinuationImpl.create, which implements it).
 */
interface InterceptableSuspend {
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
}
