package app.coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import app.coroutine.threadcontext.Symbol
import kotlin.coroutines.CoroutineContext

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/** Restores the thread-context elements of [context] to the state returned by [updateThreadContext]. */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Identity check against the sentinel, so the no-element case does no fold over the context.
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path when there are no thread context elements
    // slow path otherwise
    if (oldState is ThreadState) {
        // Several elements: restore them in reverse order of their update
        for (i in oldState.elements.indices.reversed()) {
            // Walk back from the last element updated, so values are handed back in the opposite
            // order they were taken.
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // A single element: the first ThreadContextElement of the context
        val element = context.fold<ThreadContextElement<Any?>?>(null) { found, contextElement ->
            found ?: contextElement as? ThreadContextElement<Any?>
        } as ThreadContextElement<Any?>
        // Here oldState is the single element's own value; the element is found again by folding,
        // so the context must be the same one given to updateThreadContext.
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Returns 0 when [context] has no ThreadContextElements, the element itself when it has exactly one,
 * and their count otherwise.
 */
fun countThreadElements(context: CoroutineContext): Any {
    return context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int count means one element was already stored, so it counts as 1. For
            // example, the first element turns 0 into itself, the second gives 2 and the third
            // gives 3.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else count
    }!!
}

/**
 * Updates every thread-context element of [context] and returns the state to pass to [restoreThreadContext].
 * [oldState] is expected to be the result of [countThreadElements], or null to compute it.
 */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: countThreadElements(context) // SLOW PATH
    if (countOrElement === 0) return NO_THREAD_ELEMENTS

    if (countOrElement is Int) {
        // The index advances with each element, so values[i] always pairs with elements[i] for the
        // reversed restore.
        return context.fold(ThreadState(countOrElement, context)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                val oldValue = threadElement.updateThreadContext(state.context)
                state.values[state.index] = oldValue
                state.elements[state.index++] = threadElement
            }
            state
        }
    }

    // A single element
    return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
}
