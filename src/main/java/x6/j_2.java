package x6;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt (JVM part) under its short name. */
public final class j_2 {
    private j_2() {
    }

    /** A read-only list of the one element. */
    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }
}
