package A6;

import android.os.SystemClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Two merged roles under one short name: an uptime Clock (milliseconds since boot, sleep
 * included), and j, Kotlin's intercepted(continuation).
 */
public final class d_2 implements time.Clock {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    public static <T> Continuation<T> j(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
