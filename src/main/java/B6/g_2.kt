package B6

import kotlin.coroutines.Continuation

/** Kotlin's SuspendLambda (of a two-argument block) under its short name: m is invokeSuspend. */
abstract class g_2(completion: Continuation<Any?>?) : SuspendLambdaBase(2, completion), z6.e_2, continuations.InterceptableSuspend {
    abstract fun m(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = m(result)
}
