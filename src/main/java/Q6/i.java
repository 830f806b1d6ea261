package Q6;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt (JVM part) under its short name. */
public final class i {
    private i() {
    }

    /** endsWith. */
    public static boolean p(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** replace every occurrence, case-sensitive. */
    public static String s(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith. */
    public static boolean u(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
