/*
 * Steps through a two-state label machine. The first m call passes result to w6.e_2.b and returns
 * block.i called with receiver and this.
 */
package app.util.helpers

import B6.g_2
import I6.p_2
import z6.e_2

class SuspendLambdaContinuation internal constructor(
        def: p_2,
        completion: e_2,
        private val receiver: e_2
) : g_2(completion as e_2?) {
    private val block = def
    /**
     * The second m call returns result after the same check, and a third call throws.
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
