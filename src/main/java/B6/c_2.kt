/*
 * Lets subclasses write each resumption step as m: invokeSuspend is final and passes its result
 * argument straight to m, whose return value becomes the step's outcome.
 */
package B6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Kotlin's ContinuationImpl under its short name: m is invokeSuspend. */
abstract class c_2 : continuations.InterceptedContinuation, z6.e_2, continuations.InterceptableSuspend {
    constructor(completion: Continuation<Any?>?) : super(completion)

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion, context)

    abstract fun m(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = m(result)
}
