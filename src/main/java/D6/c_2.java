package D6;

import kotlin.ExceptionsKt;

/** Kotlin's ExceptionsKt under its short name. */
public final class c_2 {
    private c_2() {
    }

    public static void d(Throwable error, Throwable suppressed) {
        ExceptionsKt.addSuppressed(error, suppressed);
    }
}
