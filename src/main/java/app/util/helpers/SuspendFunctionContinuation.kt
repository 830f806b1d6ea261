/*
 * Runs a stored block as a two-step state machine keyed by label. The first m call passes result
 * to w6.e_2.b and returns what block.i gives for receiver and this.
 */
package app.util.helpers

import B6.c_2
import I6.p_2
import z6.e_2
import z6.h_2

class SuspendFunctionContinuation internal constructor(
        continuation: e_2,
        context: h_2,
        def: p_2,
        private val receiver: e_2
) : c_2(continuation, context) {
    private val block = def
    /**
     * The second m call returns result unchanged, and any later call throws.
     */
    private var label = 0

    override fun m(result: Any?): Any? =
            when (label) {
                0 -> {
                    label = 1
                    w6.e_2.b(result)
                    block.i(receiver, this)
                }
                1 -> {
                    label = 2
                    w6.e_2.b(result)
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
}
