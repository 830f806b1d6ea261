package tracing

import android.os.Trace
import java.lang.reflect.Method

/** Tracing support of androidx.tracing's TraceCompat: the platform's Trace.isTagEnabled, if it has one. */
object TraceSupport {
    @JvmField
    val isEnabledMethod: Method? = try {
        Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
    } catch (e: Exception) {
        null
    }
}
