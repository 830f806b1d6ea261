package w6;

import kotlin.ResultKt;

/** Kotlin's ResultKt under its short name. */
public final class e_2 {
    private e_2() {
    }

    /** Rethrows the exception when the result is a failure. */
    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
