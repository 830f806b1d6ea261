package u2;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's SetsKt under its short name: c is mutableSetOf (a LinkedHashSet of the elements). */
public final class N_2 {
    private N_2() {
    }

    public static <T> Set<T> c(T[] elements) {
        return SetsKt.mutableSetOf(elements);
    }
}
