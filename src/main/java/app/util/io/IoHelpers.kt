/*
 * Gathers a kind-selected implementation of several interfaces together with static helpers. The
 * instance's kind steers only a(), which reads one measurement value; get() builds a fixed
 * per-priority scheduling config, and h() and b() return an empty or null result. The companion
 * holds index and range checks that throw with formatted messages, socket stream wrappers that
 * share one timeout object per socket, a biometric error-text lookup, and runners that wrap a
 * call.
 */
package app.util.io

import S6.E_2
import V6.x_2
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.measurement.E5_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.Z5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.g5_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.t5_2
import com.torlator.csmandroid.R
import f0.m_2
import java.io.IOException
import java.net.Socket
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import q7.A_2
import q7.F_2
import q7.G_2
import q7.c_2
import q7.d_2
import q7.r_2
import q7.w_2
import q7.z_2
import text.StringFormat
import z6.h_2

open class IoHelpers(val kind: Int) : K1.b_2, P3.g_2, j1.f_2, k4.j_2, u2.j_2, u2.O {

    // Reads the measurement flag value selected by kind.
    override fun a(): Any? {
        // Kinds 16 to 28 each pick one getter, some converted with toInt(). Any other kind,
        // including those below 16, falls through to the last branch.
        return when (this.kind) {
            16 -> (f5_2.p.o.o as g5_2).c()
            17 -> (c5_2.p.o.o as d5_2).c()
            18 -> Z5_2.p.get().h()
            19 -> Q4_2.p.get().t().toInt()
            20 -> Q4_2.p.get().a()
            21 -> (s5_2.p.o.o as t5_2).a()
            22 -> Q4_2.p.get().o()
            23 -> Q4_2.p.get().P().toInt()
            24 -> Q4_2.p.get().q0()
            25 -> Q4_2.p.get().J()
            26 -> E5_2.p.get().h()
            27 -> Q4_2.p.get().j().toInt()
            28 -> Q4_2.p.get().g().toInt()
            else -> Q4_2.p.get().k0()
        }
    }

    override fun b(first: String?, second: String?): String? {
        return null
    }

    // Builds the scheduling config for each priority: delta, maximum delay and flags.
    override fun get(): Any? {
        val clock = N6.d_2()
        val configs = HashMap<F1.e_2, O1.c_2>()
        val defaultPriority = F1.e_2.DEFAULT
        @Suppress("UNCHECKED_CAST")
        val noFlags = Collections.EMPTY_SET as Set<O1.f_2.b_2>
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        // Default priority gets a 30000 ms delta and an 86400000 ms (24 hour) maximum delay, with
        // no flags.
        configs.put(defaultPriority, O1.c_2(30000L, 86400000L, noFlags))
        val highestPriority = F1.e_2.HIGHEST
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        // Highest priority keeps the same maximum delay but drops the delta to 1000 ms.
        configs.put(highestPriority, O1.c_2(1000L, 86400000L, noFlags))
        val veryLowPriority = F1.e_2.VERY_LOW
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        val flags = arrayOf(O1.f_2.b_2.DEVICE_IDLE)
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*flags)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        // Very low priority uses 86400000 ms for both values and carries the DEVICE_IDLE flag.
        configs.put(veryLowPriority, O1.c_2(86400000L, 86400000L, idleFlags))
        // Three distinct keys are put above, so this throws exactly when F1.e_2 declares more than
        // three values.
        if (configs.keys.size < F1.e_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return O1.b_2(clock, configs)
    }

    override fun h(): Any? {
        // Each call returns a new, empty, insertion-ordered map.
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {
        // Runs the action; a failure keeps the given cause as suppressed.
        @JvmStatic
        suspend fun removePlacesOfServicesData(collector: x_2, action: m_2.d, cause: Throwable?) {
            try {
                action.a(collector, cause)
            } catch (error: Throwable) {
                // The cause is attached only when it is present and distinct from the thrown
                // error, because a throwable cannot suppress itself. The error is then rethrown
                // unchanged.
                if (!(cause == null || cause === error)) {
                    error.addSuppressed(cause)
                }
                throw error
            }
        }

        @JvmStatic
        fun outOfBoundsMsg(index: Int, size: Int, description: String): String {
            // The index is taken as already out of range. A negative index is reported first;
            // otherwise the index is reported as above size, and the size decides only between
            // that message and an exception. For index 5 and size 3, the second template gets
            // description, 5 and 3.
            if (index < 0) {
                return E_2.y("%s (%s) must not be negative", description, index)
            } else if (size >= 0) {
                return E_2.y("%s (%s) must not be greater than size (%s)", description, index, size)
            } else {
                throw IllegalArgumentException(StringFormat.concat(size, "negative size: "))
            }
        }

        @JvmStatic
        fun buffer(source: q7.E_2): z_2 {
            // Each call creates a new wrapper around the given source; the sink overload below
            // does the same with A_2.
            return z_2(source)
        }

        @JvmStatic
        fun buffer(sink: G_2): A_2 {
            return A_2(sink)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1, so with size 3, index 3 fails with the
            // less-than message. A negative index is reported before a negative size is checked:
            // (-1, -5) gives the negative-index message.
            if ((index < 0) || (index >= size)) {
                if (index < 0) {
                    val message = E_2.y("%s (%s) must not be negative", "index", index)
                    throw IndexOutOfBoundsException(message)
                } else if (size < 0) {
                    throw IllegalArgumentException(StringFormat.concat(size, "negative size: "))
                } else {
                    val message = E_2.y("%s (%s) must be less than size (%s)", "index", index, size)
                    throw IndexOutOfBoundsException(message)
                }
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike an element index, a position may equal size: with size 3, index 3 passes and
            // 4 fails.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(outOfBoundsMsg(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // The message names the first bad part, checking start, then end, then their
                // order. Start 6, end 7, size 5 reports the start; start 4, end 2, size 5 has both
                // in range, so the order message is used.
                val message = if (start < 0 || start > size) {
                    IoHelpers.outOfBoundsMsg(start, size, "start index")
                } else if (end < 0 || end > size) {
                    IoHelpers.outOfBoundsMsg(end, size, "end index")
                } else {
                    E_2.y("end index (%s) must not be less than start index (%s)", end, start)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            // Only the children are searched, each through its own findViewById, so the view
            // itself is never matched and the first match in child order wins. A view that is not
            // a ViewGroup yields null.
            if (view is ViewGroup) {
                val childCount: Int = view.childCount
                for (i in 0 until childCount) {
                    val findViewById = view.getChildAt(i).findViewById<View>(id)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getBiometricErrorString(context: Context?, errorCode: Int): String {
            // A null context gives the empty string without logging. Codes 7 and 9 share the
            // lockout text, and any code not listed is logged and gets the generic text.
            var str = ""
            if (context == null) {
                return str
            } else if (errorCode == 1) {
                str = context.getString(R.string.biometric_err_hw_unavailable)
                return str
            } else if (errorCode == 7) {
                str = context.getString(R.string.biometric_err_lockout)
                return str
            } else if (errorCode == 9) {
                str = context.getString(R.string.biometric_err_lockout)
                return str
            } else if (errorCode == 10) {
                str = context.getString(R.string.fingerprint_error_user_canceled)
                return str
            } else if (errorCode == 11) {
                str = context.getString(R.string.biometric_err_no_enrollment)
                return str
            } else if (errorCode == 12) {
                str = context.getString(R.string.biometric_err_no_hardware)
                return str
            } else {
                Log.e("BiometricUtils", "Unknown error code: $errorCode")
                str = context.getString(R.string.biometric_error_generic)
                return str
            }
        }

        @JvmStatic
        fun isGetsockNameFailure(assertionError: AssertionError): Boolean {
            val cause = assertionError.cause
            // The result is true only when the error has a cause and its message contains the
            // exact, case-sensitive phrase; a null message counts as false.
            val result = if ((cause == null)) {
                false
            } else {
                val message = assertionError.message
                if ((message == null)) {
                    false
                } else {
                    message.contains("getsockname failed", false)
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSink(socket: Socket): c_2 {
            // The F_2 made here goes to both the returned wrapper and the stream wrapper, so they
            // share one timeout object. openSource below follows the same pattern for the input
            // side.
            val socketTimeout = F_2(socket)
            val outputStream = socket.getOutputStream()
            return c_2(socketTimeout, w_2(outputStream, socketTimeout))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSource(socket: Socket): d_2 {
            val socketTimeout = F_2(socket)
            val inputStream = socket.getInputStream()
            return d_2(socketTimeout, r_2(inputStream, socketTimeout))
        }

        // Invokes the block with the context's thread state installed, restoring it afterwards.
        @JvmStatic
        fun withCoroutineContext(
            context: h_2,
            value: Any?,
            threadState: Any?,
            block: suspend (Any?) -> Any?,
            continuation: z6.e_2,
        ): Any? {
            // The update runs before the try, so the finally block restores only a context that
            // was actually installed, passing back the value the update returned.
            val updateThreadContext = app.coroutine.threadcontext.updateThreadContext(context, threadState)
            try {
                val stackFrame = W6.r_2(continuation, context)
                @Suppress("UNCHECKED_CAST")
                return (block as (Any?, Any?) -> Any?).invoke(value, stackFrame)
            } finally {
                app.coroutine.threadcontext.restoreThreadContext(context, updateThreadContext)
            }
        }
    }
}
