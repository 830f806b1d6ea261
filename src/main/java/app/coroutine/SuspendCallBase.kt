/*
 * Guards a subclass's step() with a Mutex and a CompletableDeferred done flag, so once one call
 * completes it, later runSuspend calls skip it.
 */
package app.coroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

abstract class SuspendCallBase {

    @Throws(r4.d_2::class, r4.h_2::class)
    abstract fun getKey(): String
    abstract suspend fun step()

    val source: Any
    val state: Any

    constructor(bits: x4.a_2) {
        source = bits
        state = TextDecoder(bits)
    }

    constructor() {
        source = Mutex()
        state = CompletableDeferred<Unit>()
    }

    // Runs step() only once; callers arriving meanwhile wait on the mutex and then return.
    suspend fun runSuspend() {
        // Lock-free fast path; the flag is checked again under the lock because a waiting caller
        // may find step() already done, and if step() throws the flag stays unset so the next call
        // retries.
        if ((state as CompletableDeferred<Unit>).isCompleted) return
        (this.source as Mutex).lock()
        try {
            if (!(this.state as CompletableDeferred<Unit>).isCompleted) {
                this.step()
                (this.state as CompletableDeferred<Unit>).complete(Unit)
            }
        } finally {
            (this.source as Mutex).unlock()
        }
    }
}
